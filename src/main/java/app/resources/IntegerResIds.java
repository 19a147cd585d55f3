/*
 * Copies R.integer.MAX_RESULTS and MIN_WORD_LENGTH under the same upper-case names.
 */
package app.resources;

import com.belbeza.lucid.mobile.app.R;

public final class IntegerResIds {
    public static final int MAX_RESULTS = R.integer.MAX_RESULTS;
    public static final int MIN_WORD_LENGTH = R.integer.MIN_WORD_LENGTH;
}
