package util;

import com.belbeza.lucid.mobile.core.model.NumericInputHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import timber.log.Timber;

/**
 * Utility for comparing numeric inputs.
 */
public class NumericInputComparator {


    /**
     * Compare the input value against possible matches
     * @param possibleLower the possible lower range value
     * @param possibleUpper the possible upper range or equality value
     * @param input the users input specified range or inequality
     * @return true when possible is in range of input
     */
    public static boolean matchesInput(double possibleLower, double possibleUpper, NumericInputHolder input) {

        Timber.v("compareInput, lower:" + possibleLower + ", upper:" + possibleUpper + ", method:" + input.getMethod());

        BigDecimal lowerValue = new BigDecimal(possibleLower);
        BigDecimal upperValue = new BigDecimal(possibleUpper);

        boolean matches;

        // These codes match NumericInputParser.parseMethod. Any other value, 0 included, is
        // treated as equality.
        switch (input.getMethod()) {
            case NumericInputHolder.METHOD_LESS:
                matches = matchesLessThan(lowerValue, upperValue, input);
                break;

            case NumericInputHolder.METHOD_LESS_OR_EQUAL:
                matches = matchesLessOrEqual(lowerValue, upperValue, input);
                break;

            case NumericInputHolder.METHOD_GREATER:
                matches = matchesGreaterThan(lowerValue, upperValue, input);
                break;

            case NumericInputHolder.METHOD_GREATER_OR_EQUAL:
                matches = matchesGreaterOrEqual(lowerValue, upperValue, input);
                break;

            case NumericInputHolder.METHOD_RANGE:
                matches = matchesRange(lowerValue, upperValue, input);
                break;

            default:
                matches = matchesEqual(lowerValue, upperValue, input);
                break;
        }

        if (matches) {
            // log positive matches for debug
            Timber.v("compareInput, match: lowerValue:" + lowerValue + ", upperValue:" + upperValue
                    + ", input:" + input);
        }

        return matches;
    }

    private static boolean matchesLessThan(BigDecimal lowerValue, BigDecimal upperValue, NumericInputHolder input) {

        // Single-value methods read only getUpper(). A match needs either end of the possible
        // range below the input: range 2..8 matches "<5" through 2, but not "<1".
        BigDecimal inputLower = new BigDecimal(input.getUpper());
        inputLower.setScale(lowerValue.scale(), RoundingMode.HALF_UP);

        BigDecimal inputUpper = new BigDecimal(input.getUpper());
        inputUpper.setScale(upperValue.scale(), RoundingMode.HALF_UP);

        return lowerValue.compareTo(inputLower) < 0 || upperValue.compareTo(inputUpper) < 0;
    }

    private static boolean matchesLessOrEqual(BigDecimal lowerValue, BigDecimal upperValue, NumericInputHolder input) {

        // The inclusive form of matchesLessThan: range 5..8 matches "<=5".
        BigDecimal inputLower = new BigDecimal(input.getUpper());
        inputLower.setScale(lowerValue.scale(), RoundingMode.HALF_UP);

        BigDecimal inputUpper = new BigDecimal(input.getUpper());
        inputUpper.setScale(upperValue.scale(), RoundingMode.HALF_UP);

        return lowerValue.compareTo(inputLower) <= 0 || upperValue.compareTo(inputUpper) <= 0;
    }

    private static boolean matchesGreaterThan(BigDecimal lowerValue, BigDecimal upperValue, NumericInputHolder input) {

        // A match needs either end of the possible range above the input: range 2..8 matches ">7"
        // through 8, but not ">9".
        BigDecimal inputLower = new BigDecimal(input.getUpper());
        inputLower.setScale(lowerValue.scale(), RoundingMode.HALF_UP);

        BigDecimal inputUpper = new BigDecimal(input.getUpper());
        inputUpper.setScale(upperValue.scale(), RoundingMode.HALF_UP);

        return lowerValue.compareTo(inputLower) > 0 || upperValue.compareTo(inputUpper) > 0;
    }

    private static boolean matchesGreaterOrEqual(BigDecimal lowerValue, BigDecimal upperValue, NumericInputHolder input) {

        // The inclusive form of matchesGreaterThan: range 2..8 matches ">=8".
        BigDecimal inputLower = new BigDecimal(input.getUpper());
        inputLower.setScale(lowerValue.scale(), RoundingMode.HALF_UP);

        BigDecimal inputUpper = new BigDecimal(input.getUpper());
        inputUpper.setScale(upperValue.scale(), RoundingMode.HALF_UP);

        return lowerValue.compareTo(inputLower) >= 0 || upperValue.compareTo(inputUpper) >= 0;
    }
    
    // test for range matches if:
    // a) user range overlaps numeric range from below
    // b) user range overlaps numeric range from above
    // c) numeric range are same or inside user range
    // d) user range includes or is the same as numeric range
    private static boolean matchesRange(BigDecimal lowerValue, BigDecimal upperValue, NumericInputHolder input) {

        // With possible range 2..8, "4-10" passes the first test, "1-3" the second, "1-10" the
        // third and "3-5" the fourth. "9-12" passes none. Bounds are inclusive, so "8-12" matches
        // by touching at 8.
        BigDecimal inputLower = new BigDecimal(input.getLower());
        inputLower.setScale(lowerValue.scale(), RoundingMode.HALF_UP);

        BigDecimal inputUpper = new BigDecimal(input.getUpper());
        inputUpper.setScale(upperValue.scale(), RoundingMode.HALF_UP);

        // user range overlaps numeric range from below
        if (lowerValue.compareTo(inputLower) <= 0 && upperValue.compareTo(inputLower) >= 0 && upperValue.compareTo(inputUpper) <= 0) {
            return true;
        }

        // user range overlaps numeric range from above
        if (inputLower.compareTo(lowerValue) <= 0 && inputUpper.compareTo(lowerValue) >= 0 && inputUpper.compareTo(upperValue) <= 0) {
            return true;
        }

        // numeric range are same or inside user range
        if (inputLower.compareTo(lowerValue) <= 0 && inputUpper.compareTo(upperValue) >= 0) {
            return true;
        }

        // user range includes or is the same as numeric range
        if (lowerValue.compareTo(inputLower) <= 0 && upperValue.compareTo(inputUpper) >= 0) {
            return true;
        }

        return false;
    }

    private static boolean matchesEqual(BigDecimal lowerValue, BigDecimal upperValue, NumericInputHolder input) {

        // equality test: the input value must lie within the possible range

        BigDecimal inputLower = new BigDecimal(input.getUpper());
        inputLower.setScale(lowerValue.scale(), RoundingMode.HALF_UP);

        BigDecimal inputUpper = new BigDecimal(input.getUpper());
        inputUpper.setScale(upperValue.scale(), RoundingMode.HALF_UP);

        // Both ends are inclusive: range 2..8 matches "2" and "8" but not "9", and a range of 5..5
        // matches only "5".
        return lowerValue.compareTo(inputLower) <= 0 && upperValue.compareTo(inputUpper) >= 0;
    }
}
