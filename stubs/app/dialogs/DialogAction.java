// Stand-in for Material Dialogs under readable names (DialogAction): built on the e2.* stand-in.
package app.dialogs;

import e2.b_2;

/**
 * The dialog button that was pressed (Material Dialogs' DialogAction, e2.b_2) under a readable
 * name.
 */
public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE;

    static DialogAction of(b_2 action) {
        return action != null ? valueOf(action.name()) : null;
    }
}
