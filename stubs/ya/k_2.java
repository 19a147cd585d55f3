// Stand-in for kotlin.jvm.internal.Intrinsics (kotlin-stdlib) under the obfuscated name ya.k_2: the same class as jvm.Intrinsics (e = checkNotNullParameter).
package ya;

public final class k_2 extends jvm.Intrinsics {
    private k_2() {
    }
}
