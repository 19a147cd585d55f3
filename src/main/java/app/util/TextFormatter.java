/*
 * Wraps Android's HTML parser so that names with simple inline tags show as styled text.
 */
package app.util;

import android.text.Html;

/**
 * Turns an item name that carries simple HTML (for example "<i>Acacia</i> dealbata") into styled
 * text.
 */
public class TextFormatter {

    /**
     * Styled text for the name; "" for null.
     */
    public static CharSequence format(String text) {
        if (text == null) {
            return "";
        }
        // This two-argument fromHtml exists from API level 24. Legacy mode separates block
        // elements with blank lines.
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Same as format.
     */
    public static CharSequence formatText(String text) {
        return format(text);
    }
}
