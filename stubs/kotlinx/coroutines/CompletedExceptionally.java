// Stand-in for kotlinx.coroutines.CompletedExceptionally (kotlinx-coroutines-core, kept as a stand-in with ScopeCoroutine, see there): the state of a job that failed.
package kotlinx.coroutines;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class CompletedExceptionally {
    public final Throwable cause;

    private final boolean handled;

    public CompletedExceptionally(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }

    /** The synthetic default-argument constructor: bit 2 of mask leaves handled false. */
    public CompletedExceptionally(Throwable cause, boolean handled, int mask, DefaultConstructorMarker marker) {
        this(cause, (mask & 2) != 0 ? false : handled);
    }

    @Override
    public String toString() {
        return "CompletedExceptionally[" + cause + "]";
    }
}
