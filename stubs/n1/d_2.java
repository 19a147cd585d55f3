// Stand-in for androidx.navigation.ui.NavigationUI under its obfuscated name n1.d_2 (AndroidX Navigation): d = setupWithNavController(Toolbar, NavController): an up arrow that navigates up.
package n1;

import android.widget.Toolbar;

public final class d_2 {
    private d_2() {
    }

    public static void d(Toolbar toolbar, k1.j_2 navController) {
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_revert);
        toolbar.setNavigationOnClickListener(v -> navController.Q());
    }
}
