/*
 * Holds two final bounds that are set once in the constructor and kept exactly as given, with no
 * check that lower is below upper.
 */
package com.belbeza.lucid.mobile.core.model;

/**
 * A closed range of numbers; -1 for the lower bound means that no range is known.
 */
public class NumericRange {

    private final double lower;
    private final double upper;

    public NumericRange(double lower, double upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public double getLower() {
        return lower;
    }

    public double getUpper() {
        return upper;
    }

    @Override
    public String toString() {
        // A range from 2 to 5 prints as "NumericRange{2.0 - 5.0}".
        return "NumericRange{" + lower + " - " + upper + "}";
    }
}
