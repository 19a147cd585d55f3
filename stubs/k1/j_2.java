// Stand-in for androidx.navigation.NavController under its obfuscated name k1.j_2 (Navigation): O(directions) = navigate(NavDirections), L = navigate(resId, args, options), Q = popBackStack.
package k1;

public abstract class j_2 {
    /** Obfuscated name of navigate(NavDirections). */
    public abstract void O(p_2 directions);

    /** Obfuscated name of navigate(int resId, Bundle args, NavOptions options). */
    public abstract void L(int resId, android.os.Bundle args, u_2 options);

    /** Obfuscated name of popBackStack(): back to the previous destination. */
    public abstract boolean Q();
}
