/*
 * Reads the version of the Kotlin standard library on the class path and copies its major, minor
 * and patch numbers into a Version.
 */
package app.util2;

import kotlin.KotlinVersion;

/**
 * The version of the Kotlin runtime on the class path.
 */
final class DefaultVersion {

    /**
     * Only the static get is meant to be used.
     */
    private DefaultVersion() {
    }

    static Version get() {
        KotlinVersion current = KotlinVersion.CURRENT;
        return new Version(current.getMajor(), current.getMinor(), current.getPatch());
    }
}
