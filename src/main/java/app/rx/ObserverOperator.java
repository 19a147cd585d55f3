package app.rx;

import app.reactive.Observable;

import app.functions.Observer;

public final class ObserverOperator<T> extends SourceOperator<T, T> implements Observer<T> {

    final Observer<? super T> observer;

    public ObserverOperator(Observable<T> source) {
        super(source);
        // The operator is its own observer, and accept discards every value.
        this.observer = this;
    }

    @Override
    public void accept(T t) {

    }
}
