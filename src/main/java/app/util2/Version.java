/*
 * A major.minor.patch version whose parts must each be 0 to 255 and are packed into one int, so
 * ordering, equality and hashing all use that single number. The constructor throws
 * IllegalArgumentException for any part outside the range.
 */
package app.util2;

import kotlin.ranges.IntRange;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Version implements Comparable<Version> {

    public static final Companion companion = new Companion(null);
    public static final Version DEFAULT = DefaultVersion.get();

    private final int major;
    private final int minor;
    private final int patch;
    private final int packed;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.packed = this.pack(major, minor, patch);
    }

    private final int pack(int major, int minor, int patch) {
        boolean inRange;
        if ((new IntRange(0, 255).contains(major) && new IntRange(0, 255).contains(minor)) && new IntRange(0, 255).contains(patch)) {
            inRange = true;
        } else {
            inRange = false;
        }

        if (!inRange) {
            String message = "Version components are out of range: " + major + "." + minor + "." + patch;
            throw new IllegalArgumentException(message);
        } else {
            // Each part takes eight bits: 1.2.3 packs to 65536 + 512 + 3 = 66051.
            return (major << 16) + (minor << 8) + patch;
        }
    }

    @Override
    public int compareTo(Version other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Packed values lie between 0 and 16777215, so the subtraction cannot overflow; 1.2.3
        // against 1.3.0 gives 66051 - 66304 = -253.
        return this.packed - other.packed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            Version version = other instanceof Version ? (Version)other : null;
            if (version == null) {
                return false;
            } else {
                // Comparing packed values matches comparing all three parts, since within the
                // range each version packs to a distinct number.
                return this.packed == version.packed;
            }
        }
    }

    @Override
    public int hashCode() {
        return this.packed;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Parts are printed without padding, so new Version(1, 2, 3) prints as 1.2.3.
        builder.append(this.major).append('.');
        builder.append(this.minor).append('.');
        builder.append(this.patch);
        return builder.toString();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
