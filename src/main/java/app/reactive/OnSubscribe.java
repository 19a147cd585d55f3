package app.reactive;

/**
 * The action an Observable runs for each subscriber; SubscriberObservable keeps one.
 *
 * @param <T> the value type
 */
public interface OnSubscribe<T> {
}
