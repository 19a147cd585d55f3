/*
 * Int-boolean pair, created only through of; feature_selected and state_selected event data is
 * cast to it.
 */
package app.pairs;

import common.Pair;

public class IntBooleanPair extends Pair<Integer, Boolean> {

    private IntBooleanPair(int first, boolean second) {
        super(first, second);
    }

    public static IntBooleanPair of(int first, boolean second) {
        return new IntBooleanPair(first, second);
    }
}
