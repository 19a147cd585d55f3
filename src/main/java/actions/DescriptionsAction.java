/*
 * Points ContentPageAction at the "descriptions" page with the descriptions title; ActionRouter
 * has no link name for it.
 */
package actions;

import android.app.Activity;

import app.resources.StringIds;

/**
 * Opens the page of the key's descriptions (content page "descriptions").
 */
public class DescriptionsAction extends ContentPageAction {

    public DescriptionsAction(Activity activity) {
        super(activity, "descriptions", StringIds.title_descriptions);
    }
}
