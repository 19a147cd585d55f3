// Stand-in for Material Dialogs' Theme (obfuscated as e2.p_2).
package e2;

public enum p_2 {
    LIGHT, DARK
}
