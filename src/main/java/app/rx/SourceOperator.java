package app.rx;

import app.reactive.Observable;

import io.reactivex.internal.functions.ObjectHelper;

/**
 * Base for operators that wrap an upstream source.
 *
 * @param <T> the upstream value type
 * @param <R> the output value type
 */
abstract class SourceOperator<T, R> extends Observable<R> {
    /** The upstream source. */
    protected final Observable<T> source;

    /**
     * A null source fails here at construction, with "source is null".
     */
    SourceOperator(Observable<T> source) {
        this.source = ObjectHelper.requireNonNull(source, "source is null");
    }
}
