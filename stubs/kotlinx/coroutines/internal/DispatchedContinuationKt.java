// Stand-in for kotlinx.coroutines.internal.DispatchedContinuationKt (kotlinx-coroutines-core, kept as a stand-in with ScopeCoroutine, see there): resumeCancellableWith and its default-argument form; no continuation here is dispatched, so it is resumed at once.
package kotlinx.coroutines.internal;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class DispatchedContinuationKt {
    private DispatchedContinuationKt() {
    }

    public static <T> void resumeCancellableWith(Continuation<? super T> continuation, Object result, Function1<? super Throwable, ?> onCancellation) {
        // onCancellation is ignored here; kotlinx.coroutines passes it on when the continuation is
        // a DispatchedContinuation.
        continuation.resumeWith(result);
    }

    /** The synthetic default-argument form: bit 2 of mask drops onCancellation. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void resumeCancellableWith$default(Continuation continuation, Object result, Function1 onCancellation, int mask, Object marker) {
        if ((mask & 2) != 0) {
            onCancellation = null;
        }
        resumeCancellableWith(continuation, result, onCancellation);
    }
}
