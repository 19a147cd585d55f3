// Stand-in for kotlinx.coroutines.internal.DispatchedContinuationKt (kotlinx-coroutines-core): b = resumeCancellableWith, c = its default-argument form; no continuation here is dispatched, so it is resumed at once.
package kotlinx.coroutines.internal;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class DispatchedContinuationKt {
    private DispatchedContinuationKt() {
    }

    /** Obfuscated name of resumeCancellableWith. */
    public static <T> void b(Continuation<? super T> continuation, Object result, Function1<? super Throwable, ?> onCancellation) {
        continuation.resumeWith(result);
    }

    /** The synthetic default-argument form: bit 2 of mask drops onCancellation. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void c(Continuation continuation, Object result, Function1 onCancellation, int mask, Object marker) {
        if ((mask & 2) != 0) {
            onCancellation = null;
        }
        b(continuation, result, onCancellation);
    }
}
