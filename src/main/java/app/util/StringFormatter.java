/*
 * A static-only holder for one capitalization helper.
 */
package app.util;

public final class StringFormatter {

    private StringFormatter() {
    }

    /** Upper-cases the first character; null and "" come back as they are. */
    public static String capitalize(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        // Only the first char changes: "oak tree" becomes "Oak tree", and the rest keeps its case.
        return Character.toUpperCase(value.charAt(0)) + value.substring(1);
    }
}
