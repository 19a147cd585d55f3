/*
 * Runs a suspending block at once on the calling thread instead of dispatching it, in two forms.
 * invokeUndispatched reports the outcome through the completion continuation: a thrown exception
 * becomes a Result2.Failure, a suspension leaves resumption to the block, and any other return
 * value resumes the continuation directly. undispatchedResult returns the outcome to its caller
 * instead, routing it through the scope coroutine's completion so that waiting children,
 * exceptional states and normal values are each handled.
 */
package app.coroutine;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;

import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;

import app.util2.Result2;
import app.util2.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.TypeIntrinsics;

public final class UndispatchedRunner {
    public static final <R, T> void invokeUndispatched(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion) {
        // The block receives this probed continuation, not completion itself, and every later
        // resume here goes to it.
        Continuation continuation = DebugProbesKt.probeCoroutineCreated(completion);

        Object result;
        try {
            CoroutineContext ctx = completion.getContext();
            // The context's thread-local elements are installed only while the block runs; the
            // finally restores the previous values even when the block throws.
            Object oldValue = ThreadContextKt.updateThreadContext(ctx, null);

            try {
                result = ((Function2)TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(receiver, continuation);
            } finally {
                ThreadContextKt.restoreThreadContext(ctx, oldValue);
            }
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
            // Returning here keeps the failure from being resumed a second time by the check
            // below.
            continuation.resumeWith(Result2.success(result));
            return;
        }

        // When the block returns the marker from IntrinsicsKt.getCOROUTINE_SUSPENDED(), the
        // continuation is not resumed here.
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            continuation.resumeWith(Result2.success(result));
        }

    }

    public static final <T, R> Object undispatchedResult(ScopeCoroutine<? super T> coroutine, R receiver, Function2<? super R, ? super Continuation<? super T>, ? extends Object> block) {
        Object outcome;
        try {
            Object result;
            try {
                result = ((Function2)TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2)).invoke(receiver, coroutine);
            } catch (Throwable e) {
                // Block exceptions are wrapped rather than thrown, so they pass through
                // coroutine.makeCompletingOnce like normal results.
                result = new CompletedExceptionally(e, false, 2, null);
            }

            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                outcome = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                return outcome;
            }

            Object state = coroutine.makeCompletingOnce(result);
            // COMPLETING_WAITING_CHILDREN means the coroutine cannot finish until its children do,
            // so the caller is handed the suspension marker instead of a value.
            if (state != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                if (state instanceof CompletedExceptionally) {
                    // An exceptional state is thrown as its stored throwable; other states pass
                    // through JobSupportKt.unboxState.
                    throw ((CompletedExceptionally)state).cause;
                }

                outcome = JobSupportKt.unboxState(state);
                return outcome;
            }

            outcome = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        } catch (Throwable thrown) {
            // Every throwable, including the cause thrown above, leaves unchanged and undeclared
            // through rethrow.
            throw rethrow(thrown);
        }

        return outcome;
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
