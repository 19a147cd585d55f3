/*
 * Wraps an upstream source, keeps its value type and adds no state.
 */
package app.rx;

import app.reactive.Observable;

public final class IdentityOperator<T> extends SourceOperator<T, T> {

    public IdentityOperator(Observable<T> source) {
        super(source);
    }
}
