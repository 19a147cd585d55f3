// Stand-in for com.bumptech.glide.util.Preconditions under its obfuscated name f3.k_2 (Glide 4): d(T) = checkNotNull.
package f3;

public final class k_2 {
    private k_2() {
    }

    public static <T> T d(T arg) {
        if (arg == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return arg;
    }
}
