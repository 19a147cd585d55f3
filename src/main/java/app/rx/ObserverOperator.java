/*
 * Wraps an upstream source and acts as its own Consumer: observer points at this instance, whose
 * accept does nothing.
 */
package app.rx;

import app.reactive.Observable;

import io.reactivex.functions.Consumer;

public final class ObserverOperator<T> extends SourceOperator<T, T> implements Consumer<T> {

    final Consumer<? super T> observer;

    public ObserverOperator(Observable<T> source) {
        super(source);
        this.observer = this;
    }

    @Override
    public void accept(T t) {

    }
}
