// Stand-in for kotlin.KotlinVersion (kotlin-stdlib) under the obfuscated name la.e_2: q = CURRENT; hands on to the real KotlinVersion of the kotlin-stdlib on the class path.
package la;

import kotlin.KotlinVersion;

public final class e_2 {
    /** Obfuscated name of CURRENT: the version of the Kotlin runtime in use. */
    public static final e_2 q = new e_2(KotlinVersion.CURRENT);

    private final KotlinVersion version;

    private e_2(KotlinVersion version) {
        this.version = version;
    }

    /** major.minor.patch, as the real one prints. */
    @Override
    public String toString() {
        return version.toString();
    }
}
