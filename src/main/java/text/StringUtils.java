/*
 * Forwards both checks unchanged to util.StringUtils, so their results always match.
 */
package text;

/**
 * Text checks; the same as util.StringUtils.
 */
public class StringUtils {

    public static boolean hasText(String value) {
        return util.StringUtils.hasText(value);
    }

    public static boolean isNotBlank(String value) {
        return util.StringUtils.isNotBlank(value);
    }
}
