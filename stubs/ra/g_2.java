// Stand-in for kotlin.coroutines.jvm.internal.DebugProbesKt (kotlin-stdlib) under the obfuscated name ra.g_2: a = probeCoroutineCreated; with no debug agent it returns the continuation as is.
package ra;

import coroutines.Continuation;

public final class g_2 {
    private g_2() {
    }

    /** Obfuscated name of probeCoroutineCreated. */
    public static <T> Continuation<T> a(Continuation<T> completion) {
        return completion;
    }
}
