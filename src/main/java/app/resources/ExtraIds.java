/*
 * Exposes integer resource ids as constants: two literal values and two aliases of generated XML
 * ids.
 */
package app.resources;

import com.belbeza.lucid.mobile.app.R;

public final class ExtraIds {
  /**
   * These literals are fixed numbers and are not read from the generated R class.
   */
  public static final int resourceIdA = 2131755010;
  public static final int resourceIdB = 2131755011;
  public static final int resultsGraph = R.xml.results_graph;
  public static final int imageCropGraph = R.xml.image_crop_graph;
}
