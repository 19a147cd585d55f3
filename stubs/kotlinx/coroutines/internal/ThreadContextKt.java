// Stand-in for kotlinx.coroutines.internal.ThreadContextKt (kotlinx-coroutines-core, kept as a stand-in with ScopeCoroutine, see there): updateThreadContext and restoreThreadContext; no context here carries thread-context elements, so both leave the thread as it is.
package kotlinx.coroutines.internal;

import kotlin.coroutines.CoroutineContext;

public final class ThreadContextKt {
    private static final Object NO_THREAD_ELEMENTS = new Object() {
        @Override
        public String toString() {
            return "NO_THREAD_ELEMENTS";
        }
    };

    private ThreadContextKt() {
    }

    /** Returns what restoreThreadContext needs back. */
    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        return NO_THREAD_ELEMENTS;
    }

    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
        // Any other state throws here, where kotlinx.coroutines would restore thread-context
        // elements from it.
        if (oldState != NO_THREAD_ELEMENTS) {
            throw new IllegalStateException("Unexpected thread context state " + oldState);
        }
    }
}
