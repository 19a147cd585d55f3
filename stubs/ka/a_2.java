// Stand-in for io.reactivex.schedulers.Schedulers (RxJava 2): obfuscated ka.a_2, b = io, a = computation; each call asks the real Schedulers (so RxJavaPlugins scheduler hooks apply).
package ka;

import io.reactivex.schedulers.Schedulers;

import r9.j_2;

public final class a_2 {
    private a_2() {
    }

    /** Obfuscated name of io(). */
    public static j_2 b() {
        return new j_2(Schedulers.io());
    }

    /** Obfuscated name of computation(). */
    public static j_2 a() {
        return new j_2(Schedulers.computation());
    }
}
