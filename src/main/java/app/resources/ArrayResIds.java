/*
 * Gives the stop-word array resource id a name outside the R class.
 */
package app.resources;

import com.belbeza.lucid.mobile.app.R;

public final class ArrayResIds {
    public static final int STOP_WORDS = R.array.STOP_WORDS;
}
