/*
 * Starts coroutines by resuming their intercepted continuation with a Unit result, so the first
 * step is handed to the context's dispatcher. If starting throws, the failure is delivered to the
 * completion continuation as a Result2.Failure and then rethrown to the caller.
 * startCoroutineCancellableDefault is a default-argument bridge to startCoroutineCancellable.
 */
package app.coroutine;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import app.util2.Result2;
import app.util2.ResultKt;
import app.util2.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CoroutineUtils {
    private static final void resumeWithException(Continuation<?> continuation, Throwable exception) {
        // The completion sees the exception first, and rethrowing afterwards means the caller also
        // observes it, so a start failure is not swallowed.
        continuation.resumeWith(Result2.success(ResultKt.createFailure(exception)));
        throw rethrow(exception);
    }

    public static final void startCoroutine(Continuation<? super Unit> continuation, Continuation<?> completion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            DispatchedContinuationKt.resumeCancellableWith$default(intercepted, Result2.success(Unit.INSTANCE), null, 2, null);
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }

    }

    public static final <R, T> void startCoroutineCancellable(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion, Function1<? super Throwable, Unit> onCancellation) {
        try {
            // The block becomes a coroutine bound to receiver and completion, and intercepted()
            // wraps it so its resumption is handled by the context's dispatcher.
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Result2.success(Unit.INSTANCE), onCancellation);
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }

    }

    public static void startCoroutineCancellableDefault(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int mask, Object marker) {
        // Bit 4 of mask means the caller omitted onCancellation, so it is replaced with null;
        // other bits of mask are ignored.
        if ((mask & 4) != 0) {
            onCancellation = null;
        }

        startCoroutineCancellable(block, receiver, completion, onCancellation);
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
