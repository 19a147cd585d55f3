// Stand-in for androidx.navigation.NavController under its obfuscated name k1.j_2 (Navigation): O(directions) = navigate(NavDirections).
package k1;

public abstract class j_2 {
    /** Obfuscated name of navigate(NavDirections). */
    public abstract void O(p_2 directions);
}
