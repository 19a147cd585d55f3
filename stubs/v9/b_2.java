// Stand-in for io.reactivex.exceptions.Exceptions (RxJava 2): obfuscated v9.b_2, b = throwIfFatal; hands on to the real Exceptions.
package v9;

import io.reactivex.exceptions.Exceptions;

public final class b_2 {
    private b_2() {
    }

    /** Obfuscated name of throwIfFatal: rethrows VirtualMachineError, ThreadDeath and LinkageError, lets others pass. */
    public static void b(Throwable error) {
        Exceptions.throwIfFatal(error);
    }
}
