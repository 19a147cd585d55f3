/*
 * Binds the content page named "about" to the about title string, so ContentPageAction opens it.
 */
package actions;

import android.app.Activity;

import app.resources.StringIds;

/**
 * Opens the page on about the key and the app (content page "about").
 */
public class AboutAction extends ContentPageAction {

    public AboutAction(Activity activity) {
        super(activity, "about", StringIds.ABOUT);
    }
}
