// Stand-in for Material Dialogs' DialogAction (obfuscated as e2.b_2): the button that was pressed.
package e2;

public enum b_2 {
    POSITIVE, NEUTRAL, NEGATIVE
}
