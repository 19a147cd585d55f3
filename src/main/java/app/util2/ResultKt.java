/*
 * Creates Result2.Failure values and throws the wrapped throwable back out of one, leaving any
 * other value alone.
 */
package app.util2;

import kotlin.jvm.internal.Intrinsics;

public final class ResultKt {

    public static final Object createFailure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result2.Failure(exception);
    }

    public static final void throwOnFailure(Object result) {
        if (result instanceof Result2.Failure) {
            throw rethrow(((Result2.Failure)result).exception);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast cannot fail, and the return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
