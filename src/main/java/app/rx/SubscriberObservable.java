package app.rx;

import app.reactive.Observable;
import app.reactive.OnSubscribe;

/**
 * Keeps the OnSubscribe given at construction. Unlike SourceOperator, it has no null check.
 */
public final class SubscriberObservable<T> extends Observable<T> {

    private final OnSubscribe<T> subscriber;

    public SubscriberObservable(OnSubscribe<T> subscriber) {
        this.subscriber = subscriber;
    }
}
