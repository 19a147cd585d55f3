// Stand-in for com.afollestad.materialdialogs.DialogAction (Material Dialogs): the button that was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
