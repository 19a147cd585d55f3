/*
 * Static helpers that prepare captions for HTML display, tidy free text and turn URL path segments
 * back into words.
 */
package app.util;

import android.net.Uri;

/**
 * Text fix-ups for captions and paths. (util.StringUtils holds the general checks.)
 */
public class StringUtils {

    /**
     * True when the caption has line breaks, which HTML display would drop.
     */
    public static boolean needsConversion(String text) {
        // A lone \r counts as well as \n.
        return text != null && (text.indexOf('\n') >= 0 || text.indexOf('\r') >= 0);
    }

    /**
     * Turns line breaks into HTML line breaks, so the caption keeps them when shown as HTML.
     */
    public static String convert(String text) {
        if (text == null) {
            return null;
        }
        // \r\n is turned into \n first, so a Windows break becomes one <br> instead of two:
        // "a\r\nb" gives "a<br>b".
        return text.replace("\r\n", "\n").replace('\r', '\n').replace("\n", "<br>");
    }

    /**
     * Drops control characters, turns runs of spaces and tabs into one space and trims the ends.
     * Null gives "".
     */
    public static String clean(String text) {
        if (text == null) {
            return "";
        }
        // Control characters other than \n become spaces, then runs of spaces, tabs, vertical tabs
        // and form feeds shrink to one space. For example, "a\t\tb\n" becomes "a  b\n", then "a
        // b\n", and the trim gives "a b". Inner newlines stay.
        return text.replaceAll("[\\p{Cntrl}&&[^\\n]]", " ").replaceAll("[ \\t\\x0B\\f]+", " ").trim();
    }

    /**
     * Turns a URL path segment back into text: escapes are decoded and '_' and '+' become spaces
     * (the reverse of EntityNames.toSlug). Null stays null.
     */
    public static String fromPathSegment(String segment) {
        if (segment == null) {
            return null;
        }
        // Decoding happens first, so an escaped plus also becomes a space: "Acacia_dealbata%2B"
        // gives "Acacia dealbata".
        return Uri.decode(segment).replace('_', ' ').replace('+', ' ').trim();
    }
}
