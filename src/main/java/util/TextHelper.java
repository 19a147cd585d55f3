/*
 * Forwards hasText to util.StringUtils in this same package.
 */
package util;

/**
 * Text checks; the same as util.StringUtils.
 */
public class TextHelper {

    public static boolean hasText(String value) {
        return StringUtils.hasText(value);
    }
}
