// Stand-in for androidx.navigation.NavOptions under its obfuscated name k1.u_2 (AndroidX Navigation); a_2 = Builder with a = build.
package k1;

public final class u_2 {
    private u_2() {
    }

    public static final class a_2 {
        public u_2 a() {
            return new u_2();
        }
    }
}
