package util;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Set;

/**
 * Utility class for BitSet values.
 */
public class BitSetUtils {

    /**
     * Count the number of bits set
     * @param target the bit set to count bits for
     * @return count of bits set to 1
     */
    public static final int countSetBits(BitSet target) {

        int count = 0;
        int pos = target.nextSetBit(0);

        while (pos >= 0) {
            count++;
            // ++pos resumes the search after the bit just counted. For example, bits {1, 4} give
            // positions 1, 4, then -1, so count is 2.
            pos = target.nextSetBit(++pos);
        }

        return count;
    }

    /**
     * Create a set containing the indexes of the set bits
     * @param target the bit set to read
     * @return set of indexes of bits set to 1
     */
    public static final Set<Integer> toIntSet(BitSet target) {

        Set<Integer> result = CollectionUtils.newHashSet();

        int pos = 0;

        while (true) {
            pos = target.nextSetBit(pos);

            if (pos < 0) {
                break;
            }

            result.add(pos);
            // Step past the found bit, or nextSetBit would return the same index forever.
            pos++;
        }

        return result;
    }

    /**
     * Create a list containing the indexes of the set bits
     * @param target the bit set to read
     * @return list of indexes of bits set to 1, in ascending order
     */
    public static final List<Integer> toIntList(BitSet target) {

        // size() is the bit capacity, which is never below the number of set bits, so the list
        // does not grow while filling.
        List<Integer> result = new ArrayList<>(target.size());

        int pos = 0;

        while (true) {
            pos = target.nextSetBit(pos);

            if (pos < 0) {
                break;
            }

            result.add(pos);
            pos++;
        }

        return result;
    }


}
