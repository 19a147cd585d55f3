// Stand-in for com.afollestad.materialdialogs.Theme (Material Dialogs): the dialog theme.
package com.afollestad.materialdialogs;

public enum Theme {
    LIGHT, DARK
}
