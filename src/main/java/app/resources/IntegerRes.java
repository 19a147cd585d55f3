/*
 * Copies R.integer.image_max_height under the same name.
 */
package app.resources;

import com.belbeza.lucid.mobile.app.R;

public final class IntegerRes {
    public static final int image_max_height = R.integer.image_max_height;
}
