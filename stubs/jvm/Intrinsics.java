// Stand-in for kotlin.jvm.internal.Intrinsics (kotlin-stdlib) under the package-truncated name jvm.Intrinsics: a = areEqual, b = checkNotNull, e = checkNotNullParameter; hands on to the real Intrinsics.
package jvm;

public class Intrinsics {
    protected Intrinsics() {
    }

    /** Obfuscated name of areEqual: null-safe equals. */
    public static boolean a(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** Obfuscated name of checkNotNull: NullPointerException for null. */
    public static void b(Object object) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(object);
    }

    /** Obfuscated name of checkNotNullParameter: NullPointerException naming the parameter for null. */
    public static void e(Object object, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(object, paramName);
    }
}
