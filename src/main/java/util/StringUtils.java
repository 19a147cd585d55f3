package util;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    /**
     * Create a list of the valid splits of the argument string separated by semicolon ";". Blank parts
     * are left out.
     * @param target string to split
     * @return list of non-blank members of split string or an empty list.
     */
    public static List<String> splitValidParts(String target) {

        List<String> result = new ArrayList<>();

        if (hasText(target)) {

            // Parts are not trimmed: "a; b;;" gives ["a", " b"]. Blank parts and trailing empties
            // are dropped.
            String[] allParts = target.split(";");

            for (String nextPart : allParts) {
                if (isNotBlank(nextPart)) {
                    result.add(nextPart);
                }
            }
        }

        return result;
    }

    /**
    * <p>Checks if a CharSequence is empty (""), null or whitespace only.</p>
    *
    * <p>Whitespace is defined by {@link Character#isWhitespace(char)}.</p>
    *
    * <pre>
    * StringUtils.isBlank(null)      = true
    * StringUtils.isBlank("")        = true
    * StringUtils.isBlank(" ")       = true
    * StringUtils.isBlank("bob")     = false
    * StringUtils.isBlank("  bob  ") = false
    * </pre>
    *
    * @param cs  the CharSequence to check, may be null
    * @return {@code true} if the CharSequence is null, empty or whitespace
    */
    public static boolean isBlank(final CharSequence cs) {
        if (cs == null) {
            return true;
        }
        int strLen = cs.length();
        if (strLen == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            // Character.isWhitespace does not count the non-breaking space U+00A0, so a string
            // made of those is not blank.
            if (Character.isWhitespace(cs.charAt(i)) == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * <p>Checks if a CharSequence is empty (""), null or whitespace only.</p>
     *
     * <p>Whitespace is defined by {@link Character#isWhitespace(char)}.</p>
     *
     * <pre>
     * StringUtils.isNullOrBlank(null)      = true
     * StringUtils.isNullOrBlank("")        = true
     * StringUtils.isNullOrBlank(" ")       = true
     * StringUtils.isNullOrBlank("bob")     = false
     * StringUtils.isNullOrBlank("  bob  ") = false
     * </pre>
     *
     * @param cs  the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is null, empty or whitespace
     */
    public static boolean isNullOrBlank(final CharSequence cs) {
        return isBlank(cs);
    }

    /**
     * <p>Checks if a CharSequence is not blank, blank can be empty (""), null or whitespace only.</p>
     *
     * <p>Whitespace is defined by {@link Character#isWhitespace(char)}.</p>
     *
     * <pre>
     * StringUtils.isNotBlank(null)      = false
     * StringUtils.isNotBlank("")        = false
     * StringUtils.isNotBlank(" ")       = false
     * StringUtils.isNotBlank("bob")     = true
     * StringUtils.isNotBlank("  bob  ") = true
     * </pre>
     *
     * @param cs  the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is not blank, otherwise {@code false}
     */
    public static boolean isNotBlank(final CharSequence cs) {
        return !isBlank(cs);
    }

    /**
     * <p>Checks if a CharSequence is empty ("") or null. Unlike isBlank, whitespace counts as
     * content.</p>
     *
     * <pre>
     * StringUtils.isEmpty(null)      = true
     * StringUtils.isEmpty("")        = true
     * StringUtils.isEmpty(" ")       = false
     * StringUtils.isEmpty("bob")     = false
     * </pre>
     *
     * @param cs  the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is null or empty
     */
    public static boolean isEmpty(final CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * <p>Checks if a CharSequence is neither null nor empty ("").</p>
     *
     * @param cs  the CharSequence to check, may be null
     * @return {@code true} if the CharSequence has at least one character
     */
    public static boolean isNotEmpty(final CharSequence cs) {
        return !isEmpty(cs);
    }

    /**
     * Test if the string contains text, same as isNotBlank, but it reads better for most code occurrences
     * @param value possible text content
     * @return true if valid text content, false if null/blank
     */
    public static boolean hasText(CharSequence value) {
        return !isNullOrBlank(value);
    }

    /**
     * Remove any combining diacritical marks from the word.
     * @param diacriticsWord word possibly containing diacritics ie. dûçriticêsẳưȏᾕ
     * @return word without any diacritics
     */
    public static String stripDiacritics(String diacriticsWord) {

        if (diacriticsWord != null) {
            // first normalize, then throw away diacritics, based on Unicode
            return Normalizer.normalize(diacriticsWord, Normalizer.Form.NFD)
                    .replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
        } else {
            // null in, null out.
            return diacriticsWord;
        }
    }

    /**
     * Try to parse an int value from string
     * @param target the probable integer value
     * @return the value or -1 if cannot be parsed
     */
    public static int toIntOrMinusOne(String target) {

        if (StringUtils.isNotBlank(target)) {
            try {
                // No trimming is done: " 5" throws NumberFormatException and gives -1, as do
                // values past the int range. An input of "-1" also gives -1, so the result cannot
                // be told apart from a failure.
                return Integer.valueOf(target);
            } catch (NumberFormatException e) {
                return -1;
            }
        } else {
            return -1;
        }
    }

}
