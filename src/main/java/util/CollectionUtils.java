package util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Helper methods for working with collections
 */
public class CollectionUtils {

    /**
     * Test if input is null or empty
     * @param target any valid input
     * @return true if input is empty or null
     */
    public static boolean isEmpty(Collection<?> target) {
        // null and empty are treated alike here; use size when the two must be told apart.
        return target == null || target.isEmpty();
    }

    /**
     * Test if input is not null or empty
     * @param target any valid input
     * @return true if input is neither null nor empty
     */
    public static boolean isNotEmpty(Collection<?> target) {
        return !isEmpty(target);
    }

    /**
     * Create an new ArrayList instance, results in shorter code
     * @return a new ArrayList instance
     */
    public static <T>ArrayList<T> newArrayList() {
        return new ArrayList<>();
    }

    /**
     * Create an new ArrayList instance with original values included
     * @return a new ArrayList instance
     */
    public static <T>ArrayList<T> copyList(Collection<T> originals) {
        // A null or empty input gives a new empty list, never null.
        ArrayList<T> result = new ArrayList<>();
        if (isNotEmpty(originals)) {
            result.addAll(originals);
        }
        return result;
    }

    /**
     * Create a hashmap instance
     * @param <K> key class
     * @param <V> value class
     * @return a new HashMap instance
     */
    public static <K, V> HashMap<K, V> newHashMap() {
        return new HashMap<>();
    }

    /**
     * Create an new HashSet instance, results in shorter code
     * @return a new HashSet instance
     */
    public static <T>HashSet<T> newHashSet() {
        return new HashSet<>();
    }

    /**
     * Create an new HashSet instance with original values included
     * @return a new HashSet instance
     */
    public static <T>HashSet<T> copyHashSet(Collection<T> originals) {
        // A null or empty input gives a new empty set. Duplicates in originals collapse into one
        // element.
        HashSet<T> result = new HashSet<>();
        if (isNotEmpty(originals)) {
            result.addAll(originals);
        }
        return result;
    }

    /**
     * Return the size of the collection or -1 if null
     * @param target any valid input
     * @return the size of the collection or -1 if null
     */
    public static int size(Collection<?> target) {
        // -1 marks null, so an empty collection (0) stays distinct from it.
        if (target != null) {
            return target.size();
        } else {
            return -1;
        }
    }
}
