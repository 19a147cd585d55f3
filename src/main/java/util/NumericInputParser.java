package util;

import com.belbeza.lucid.mobile.core.model.NumericInputHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import timber.log.Timber;

/**
 * Utility for parsing numeric inputs.
 */
public class NumericInputParser {

    public static final String TAG = "NumericInputParser";

    /**
     * An optional prefix of [lower number] [one space] [one or two of < > - =] [one space], then a
     * required number. Numbers allow ".5" but not "5." or a sign, since '-' is read as an
     * operator. "5", "<5", "2-5" and "2 - 5" all match.
     */
    private static Pattern INPUT_PATTERN = Pattern.compile("((\\d*\\.?\\d+)?\\s{0,1}([<>\\-=]{1,2})\\s{0,1})?(\\d*\\.?\\d+)");

    /**
     * Test if an input String is valid.
     * @param target the input text to test
     * @return true if a valid string
     */
    public static boolean isValidInput(String target) {

        AppLogger.debug(TAG, "isValidInput: " + target);

        if (!StringUtils.hasText(target)) {
            return false;
        } else if (target.matches("[^\\s\\d\\.\\-<>=]+")) {
            return false;
        }

        // No trim is done here, so " 5" fails this check even though parseInput accepts it.
        return INPUT_PATTERN.matcher(target).matches();
    }

    /**
     * Parse text input into a usable NumericInputHolder instance
     * @param input the numeric specifier to parse for numbers
     * @return an instance containing parsed info or null if invalid
     */
    public static NumericInputHolder parseInput(String input) {

        Timber.d("parseInput: %s", input);

        NumericInputHolder result = null;

        if (StringUtils.hasText(input)) {

            // remove leading/trail
            String target = input.trim();

            Matcher matcher = INPUT_PATTERN.matcher(target);
            if (matcher.matches()) {

                String lower = "";
                String upper = matcher.group(4);
                byte method = NumericInputHolder.METHOD_EQUAL;

                // parse out method and lower
                if (matcher.group(1) != null) {

                    // Group 2 is optional, so lower is null for "<5"; only the range case uses it.
                    lower = matcher.group(2);

                    String methodStr = matcher.group(3);
                    method = parseMethod(methodStr);
                }

                // A lower value given with any operator other than '-' is dropped: "3<5" becomes
                // lt("5").
                switch (method) {
                    case NumericInputHolder.METHOD_LESS:
                        result = NumericInputHolder.lt(upper);
                    break;
                    case NumericInputHolder.METHOD_LESS_OR_EQUAL:
                        result = NumericInputHolder.lte(upper);
                    break;
                    case NumericInputHolder.METHOD_GREATER:
                        result = NumericInputHolder.gt(upper);
                    break;
                    case NumericInputHolder.METHOD_GREATER_OR_EQUAL:
                        result = NumericInputHolder.gte(upper);
                    break;
                    case NumericInputHolder.METHOD_RANGE:
                        result = NumericInputHolder.range(lower, upper);
                    break;
                    // Also reached for operator strings the pattern allows but parseMethod does
                    // not know, such as "=" or "<>".
                    default:
                        result = NumericInputHolder.eq(upper);
                    break;
                }

            }
        }

        return result;
    }

    /**
     * Parse the method text looking for a match
     * @param target the method string to parse
     * @return 1 for "<", 2 for "<=", 3 for ">", 4 for ">=", 5 for "-" (range) or 0 if none
     */
    public static byte parseMethod(String target) {

        Timber.d("parseMethod: %s", target);

        if (StringUtils.hasText(target)) {

            target = target.trim();

            if ("<".equals(target)) {
                return NumericInputHolder.METHOD_LESS;
            } else if ("<=".equals(target)) {
                return NumericInputHolder.METHOD_LESS_OR_EQUAL;
            } else if (">".equals(target)) {
                return NumericInputHolder.METHOD_GREATER;
            } else if (">=".equals(target)) {
                return NumericInputHolder.METHOD_GREATER_OR_EQUAL;
            } else if ("-".equalsIgnoreCase(target)) {
                return NumericInputHolder.METHOD_RANGE;
            } else {
                Timber.w("unrecognised: %s", target);
            }
        }

        return NumericInputHolder.METHOD_EQUAL;
    }

}
