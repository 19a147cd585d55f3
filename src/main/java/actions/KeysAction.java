/*
 * Points ContentPageAction at the "keys" page with the dichotomous keys title; no router link
 * names it.
 */
package actions;

import android.app.Activity;

import app.resources.StringIds;

/**
 * Opens the page of the key's dichotomous keys (content page "keys").
 */
public class KeysAction extends ContentPageAction {

    public KeysAction(Activity activity) {
        super(activity, "keys", StringIds.title_dichotomous_keys);
    }
}
