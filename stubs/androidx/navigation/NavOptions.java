// Stand-in for androidx.navigation.NavOptions (AndroidX Navigation) and its Builder (no option is kept).
package androidx.navigation;

public final class NavOptions {
    private NavOptions() {
    }

    public static final class Builder {
        /**
         * Builds options that hold nothing. The AndroidX builder keeps every setting it is given.
         */
        public NavOptions build() {
            return new NavOptions();
        }
    }
}
