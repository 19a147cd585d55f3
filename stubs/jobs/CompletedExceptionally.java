// Stand-in for kotlinx.coroutines.CompletedExceptionally (kotlinx-coroutines-core) under the package-truncated name jobs: the state of a job that failed; a = cause.
package jobs;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class CompletedExceptionally {
    /** Obfuscated name of cause. */
    public final Throwable a;

    private final boolean handled;

    public CompletedExceptionally(Throwable cause, boolean handled) {
        this.a = cause;
        this.handled = handled;
    }

    /** The synthetic default-argument constructor: bit 2 of mask leaves handled false. */
    public CompletedExceptionally(Throwable cause, boolean handled, int mask, DefaultConstructorMarker marker) {
        this(cause, (mask & 2) != 0 ? false : handled);
    }

    @Override
    public String toString() {
        return "CompletedExceptionally[" + a + "]";
    }
}
