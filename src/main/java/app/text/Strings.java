/*
 * A thin pass-through to util.StringUtils.hasText.
 */
package app.text;

import util.StringUtils;

/**
 * Text checks under the name the search screen uses (util.StringUtils holds them).
 */
public class Strings {

    /**
     * True when the text holds more than whitespace.
     */
    public static boolean hasText(CharSequence text) {
        return StringUtils.hasText(text);
    }
}
