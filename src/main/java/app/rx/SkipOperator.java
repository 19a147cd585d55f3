/*
 * Wraps an upstream source, keeps its value type and adds no further state.
 */
package app.rx;

import app.reactive.Observable;

public final class SkipOperator<T> extends SourceOperator<T, T> {

    public SkipOperator(Observable<T> source) {
        super(source);
    }
}
