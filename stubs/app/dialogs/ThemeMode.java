// Stand-in for Material Dialogs under readable names (ThemeMode): built on the e2.* stand-in.
package app.dialogs;

import e2.p_2;

/**
 * The dialog theme (Material Dialogs' Theme, e2.p_2) under a readable name.
 */
public enum ThemeMode {
    DARK, LIGHT;

    p_2 toTheme() {
        return this == DARK ? p_2.DARK : p_2.LIGHT;
    }
}
