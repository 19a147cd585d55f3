/*
 * A Single operator that runs a side effect on each success before forwarding it. subscribeActual
 * wraps the downstream in an inner observer and subscribes that observer to the source.
 * onSubscribe and onError go straight through, so dispose acts on the upstream directly and only a
 * success reaches the callback. The inner class is non-static because it reads the callback from
 * the enclosing operator.
 */
package ea;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;

/**
 * Calls a consumer with the value passing through before handing it downstream.
 *
 * @param <T> the upstream value type
 */
public final class SingleDoOnSuccess<T> extends Single<T>
{
    /**
     * Callback to call for the current item.
     */
    final Consumer<? super T> onSuccess;

    /**
     * The upstream source.
     */
    final SingleSource<T> source;

    /**
     * Constructs the instance with the given source and callback.
     * @param source the source to read from
     * @param onNextAction the callback to call with the current value
     */
    public SingleDoOnSuccess(SingleSource<T> source, Consumer<? super T> onNextAction)
    {
        // Both are stored as given and shared by every subscription, so the callback may run
        // concurrently for separate subscribers.
        this.source = source;
        this.onSuccess = onNextAction;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> downstream)
    {
        // Each subscription gets its own wrapper around its downstream.
        source.subscribe(new DoOnSuccessObserver(downstream));
    }

    /**
     * The observer wrapper for this operator.
     */
    final class DoOnSuccessObserver implements SingleObserver<T> {

        /**
         * The downstream observer.
         */
        private final SingleObserver<? super T> downstream;

        /**
         * Constructs the wrapper with the downstream observer.
         * @param downstream the downstream observer to wrap
         */
        DoOnSuccessObserver(SingleObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onError(Throwable e) {
            // Errors pass through untouched; only onSuccess runs the callback.
            downstream.onError(e);
        }

        @Override
        public void onSuccess(T value) {
            try {
                // The callback runs before the value goes on. If it throws, the error goes
                // downstream in place of the value, and the value is never forwarded.
                SingleDoOnSuccess.this.onSuccess.accept(value);
            } catch (Throwable ex) {
                // throwIfFatal rethrows fatal errors such as VirtualMachineError instead of
                // sending them downstream; every other error becomes the downstream's error.
                Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                // Returning here keeps the stream to exactly one terminal signal.
                return;
            }
            downstream.onSuccess(value);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Passed on unchanged, so the downstream receives the upstream's handle directly.
            downstream.onSubscribe(d);
        }

    }

}
