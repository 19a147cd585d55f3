package app.rx;

import app.reactive.Observable;
import io.reactivex.ObservableOnSubscribe;

/**
 * Keeps the ObservableOnSubscribe given at construction. Unlike SourceOperator, it has no null check.
 */
public final class SubscriberObservable<T> extends Observable<T> {

    private final ObservableOnSubscribe<T> subscriber;

    public SubscriberObservable(ObservableOnSubscribe<T> subscriber) {
        this.subscriber = subscriber;
    }
}
