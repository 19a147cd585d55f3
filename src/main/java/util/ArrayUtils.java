/*
 * Returns an array's first element, or null when the array is null or empty.
 */
package util;

public class ArrayUtils {
    public static <T> T first(T[] target) {
        if (target != null && target.length > 0) {
            return target[0];
        } else {
            return null;
        }
    }
}
