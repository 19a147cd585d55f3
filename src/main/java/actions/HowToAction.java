/*
 * Opens the "how_to" page; ActionRouter reaches it through both "how_to" and "howto" links.
 */
package actions;

import android.app.Activity;

import app.resources.StringIds;

/**
 * Opens the page on how to use the key (content page "how_to").
 */
public class HowToAction extends ContentPageAction {

    public HowToAction(Activity activity) {
        super(activity, "how_to", StringIds.HOW_TO);
    }
}
