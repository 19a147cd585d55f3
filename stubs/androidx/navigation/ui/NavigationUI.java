// Stand-in for androidx.navigation.ui.NavigationUI (AndroidX Navigation): setupWithNavController(Toolbar, NavController) gives an up arrow that navigates up.
package androidx.navigation.ui;

import android.widget.Toolbar;

import androidx.navigation.NavController;

public final class NavigationUI {
    private NavigationUI() {
    }

    public static void setupWithNavController(Toolbar toolbar, NavController navController) {
        // The up arrow is always shown and the title is left as is. Navigation hides the arrow on
        // top-level destinations.
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_revert);
        toolbar.setNavigationOnClickListener(v -> navController.popBackStack());
    }
}
