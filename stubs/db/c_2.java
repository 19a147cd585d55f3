// Stand-in for kotlin.ranges.IntRange (kotlin-stdlib) under the obfuscated name db.c_2: ctor(first, last), l = contains (both ends included).
package db;

public final class c_2 {
    private final int first;
    private final int last;

    public c_2(int first, int last) {
        this.first = first;
        this.last = last;
    }

    /** Obfuscated name of contains. */
    public boolean l(int value) {
        return first <= value && value <= last;
    }
}
