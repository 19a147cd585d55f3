/*
 * Points ContentPageAction at the "terms" page with the TERMS title; a link reaches it as
 * "action:terms".
 */
package actions;

import android.app.Activity;

import app.resources.StringIds;

/**
 * Opens the page on the terms of use (content page "terms").
 */
public class TermsAction extends ContentPageAction {

    public TermsAction(Activity activity) {
        super(activity, "terms", StringIds.TERMS);
    }
}
