/*
 * Copies three R.plurals values, matchCount, resultsCount and selectedImages, under the names
 * R.plurals gives them.
 */
package app.resources;

import com.belbeza.lucid.mobile.app.R;

public final class PluralIds {
    public static final int matchCount = R.plurals.matchCount;
    public static final int resultsCount = R.plurals.resultsCount;
    public static final int selectedImages = R.plurals.selectedImages;
}
