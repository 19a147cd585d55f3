/*
 * Holds an upstream source together with its buffer settings: size, whether errors are delayed,
 * whether the buffer is unbounded, and an overflow action. The constructor only stores these
 * values.
 */
package app.rx;

import io.reactivex.functions.Action;

import app.reactive.Observable;

public final class BufferedOperator<T> extends SourceOperator<T, T> {

    final int bufferSize;

    final boolean delayError;

    final boolean unbounded;

    final Action overflowAction;

    public BufferedOperator(Observable<T> source, int bufferSize, boolean delayError, boolean unbounded, Action overflowAction) {
        super(source);
        this.bufferSize = bufferSize;
        this.delayError = delayError;
        this.unbounded = unbounded;
        this.overflowAction = overflowAction;
    }
}
