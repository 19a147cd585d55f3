/*
 * Int-double pair, stored boxed as Integer and Double, created only through the static of factory.
 */
package app.pairs;

import common.Pair;

public class IntDoublePair extends Pair<Integer, Double> {

    private IntDoublePair(int first, double second) {
        super(first, second);
    }

    public static IntDoublePair of(int first, double second) {
        return new IntDoublePair(first, second);
    }
}
