/*
 * Turns a caption into one line of plain text, running the Html parser only when a tag or entity
 * marker is present.
 */
package util;

import android.text.Html;

/**
 * Makes plain display text out of a key caption: markup and entities are resolved to their text,
 * runs of white space become one space and the ends are trimmed. Null gives "".
 */
public class TextCleaner {

    public static String cleanText(String text) {
        if (text == null) {
            return "";
        }
        String plain = text;
        if (plain.indexOf('<') >= 0 || plain.indexOf('&') >= 0) {
            plain = Html.fromHtml(plain, Html.FROM_HTML_MODE_LEGACY).toString();
        }
        // For example, "a\n  b " becomes "a b".
        return plain.replaceAll("\\s+", " ").trim();
    }
}
