/*
 * Points ContentPageAction at the "glossary" page with the GLOSSARY title; a link reaches it as
 * "action:glossary".
 */
package actions;

import android.app.Activity;

import app.resources.StringIds;

/**
 * Opens the page on the key's glossary of terms (content page "glossary").
 */
public class GlossaryAction extends ContentPageAction {

    public GlossaryAction(Activity activity) {
        super(activity, "glossary", StringIds.GLOSSARY);
    }
}
