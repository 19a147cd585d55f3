/*
 * Holds one numeric query as strings: a method byte plus one or two values, created only through
 * the static factories because the constructor is private. Single-value methods put their value in
 * upper and leave lower null, so code that compares against one value always reads getUpper.
 * toString turns the holder back into the typed form, and equals and hashCode compare the method
 * and the exact strings.
 */
package com.belbeza.lucid.mobile.core.model;

import java.util.Objects;

import util.StringUtils;

/**
 * A numeric value entered for a feature: a comparison method with one value (kept as the upper
 * value), or a range with a lower and an upper value. Values are kept as the text the user typed,
 * so that they can be handed to BigDecimal unchanged.
 */
public class NumericInputHolder {

    /**
     * Method codes in the order used by getMethod and the toString switch; the factories are the
     * only code that sets them.
     */
    public static final byte METHOD_EQUAL = 0;
    public static final byte METHOD_LESS = 1;
    public static final byte METHOD_LESS_OR_EQUAL = 2;
    public static final byte METHOD_GREATER = 3;
    public static final byte METHOD_GREATER_OR_EQUAL = 4;
    public static final byte METHOD_RANGE = 5;

    private final byte method;
    private final String lower;
    /**
     * For single-value methods the value is stored here and lower stays null, so getUpper is the
     * one field every method fills.
     */
    private final String upper;

    /**
     * Private, so a holder always has one of the six method codes set by a factory.
     */
    private NumericInputHolder(byte method, String lower, String upper) {
        this.method = method;
        this.lower = lower;
        this.upper = upper;
    }

    public static NumericInputHolder eq(String value) {
        return new NumericInputHolder(METHOD_EQUAL, null, value);
    }

    public static NumericInputHolder lt(String value) {
        return new NumericInputHolder(METHOD_LESS, null, value);
    }

    public static NumericInputHolder lte(String value) {
        return new NumericInputHolder(METHOD_LESS_OR_EQUAL, null, value);
    }

    public static NumericInputHolder gt(String value) {
        return new NumericInputHolder(METHOD_GREATER, null, value);
    }

    public static NumericInputHolder gte(String value) {
        return new NumericInputHolder(METHOD_GREATER_OR_EQUAL, null, value);
    }

    /**
     * Neither bound is checked or reordered: range("5", "2") keeps 5 as lower and 2 as upper.
     */
    public static NumericInputHolder range(String lower, String upper) {
        return new NumericInputHolder(METHOD_RANGE, lower, upper);
    }

    /**
     * 0 =, 1 &lt;, 2 &lt;=, 3 &gt;, 4 &gt;=, 5 range.
     */
    public byte getMethod() {
        return method;
    }

    /**
     * The lower value of a range; null for the other methods.
     */
    public String getLower() {
        return lower;
    }

    /**
     * The upper value of a range, or the single value of the other methods.
     */
    public String getUpper() {
        return upper;
    }

    /**
     * True when there is no value to compare with.
     */
    public boolean isEmpty() {
        // Depends only on upper, so a range with a lower value but a null or blank upper value
        // counts as empty.
        return !StringUtils.hasText(upper);
    }

    /**
     * The input as the user would type it ("5", "&lt;5", "&lt;=5", "&gt;5", "&gt;=5", "2-5"); it
     * parses back to an equal holder with NumericInputParser.parseInput.
     */
    @Override
    public String toString() {
        // A null upper value prints as "", so eq(null) gives "" and lt(null) gives "<".
        String value = upper == null ? "" : upper;

        switch (method) {
            case METHOD_LESS:
                return "<" + value;
            case METHOD_LESS_OR_EQUAL:
                return "<=" + value;
            case METHOD_GREATER:
                return ">" + value;
            case METHOD_GREATER_OR_EQUAL:
                return ">=" + value;
            case METHOD_RANGE:
                // A range with lower "2" and upper "5" gives "2-5"; a null lower gives "-5".
                return (lower == null ? "" : lower) + "-" + value;
            // Reached only by METHOD_EQUAL, since the factories set no other code; eq("5") prints
            // "5".
            default:
                return value;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NumericInputHolder)) {
            return false;
        }
        NumericInputHolder that = (NumericInputHolder) other;
        // The values are compared as text, so eq("5") and eq("5.0") are not equal even though they
        // are the same number.
        return method == that.method
                && Objects.equals(lower, that.lower)
                && Objects.equals(upper, that.upper);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, so equal holders give equal hashes and can
        // be used as map keys.
        return Objects.hash(method, lower, upper);
    }
}
