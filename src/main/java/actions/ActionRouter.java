/*
 * Maps the name after "action:" in a content-page link to a screen. Names are trimmed and matched
 * without regard to case. Most names map to a DrawerAction whose show() opens the screen, while
 * start/main, imageai and feedback start activities directly by class name. Every URL with the
 * prefix is reported as handled, so the caller does not load it as a page, even when the name is
 * unknown or the screen could not open.
 */
package actions;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import logging.Logger;

/**
 * Runs the "action:<name>" links of content pages: downloads, settings, subsets, differences,
 * glossary, how_to, terms, about, imageai (image identification), feedback, and start (the main
 * screen, starting the key).
 */
public final class ActionRouter {

    private static final String PREFIX = "action:";

    private static final String MAIN_ACTIVITY = "com.belbeza.lucid.mobile.app.ui.MainActivity";

    private static final String IMAGEAI_ACTIVITY = "com.belbeza.lucid.mobile.app.views.imageai.ui.StartActivity";

    private static final String FEEDBACK_ACTIVITY = "com.belbeza.lucid.mobile.app.views.feedback.FeedbackActivity";

    private ActionRouter() {
    }

    /**
     * Runs the action the URL names. Returns true when the URL was an action link (it is then
     * consumed, even if its screen could not be opened), false for any other URL.
     */
    public static boolean handle(Activity activity, String url) {
        if (url == null || !url.startsWith(PREFIX)) {
            return false;
        }

        // Example: "action: Glossary " becomes "Glossary", which matches "glossary" below because
        // equalsIgnoreCase ignores case.
        String name = url.substring(PREFIX.length()).trim();
        Logger.debug("ActionRouter.handle: %s", name);

        DrawerAction<Boolean> action = null;
        if ("downloads".equalsIgnoreCase(name)) {
            action = new DownloadsAction(activity);
        } else if ("settings".equalsIgnoreCase(name)) {
            action = new SettingsAction(activity);
        } else if ("subsets".equalsIgnoreCase(name)) {
            action = new SubsetsAction(activity);
        } else if ("differences".equalsIgnoreCase(name)) {
            action = new DifferencesAction(activity);
        } else if ("glossary".equalsIgnoreCase(name)) {
            action = new GlossaryAction(activity);
        } else if ("how_to".equalsIgnoreCase(name) || "howto".equalsIgnoreCase(name)) {
            action = new HowToAction(activity);
        } else if ("terms".equalsIgnoreCase(name)) {
            action = new TermsAction(activity);
        } else if ("about".equalsIgnoreCase(name)) {
            action = new AboutAction(activity);
        } else if ("start".equalsIgnoreCase(name) || "main".equalsIgnoreCase(name)) {
            openMain(activity);
            return true;
        } else if ("imageai".equalsIgnoreCase(name)) {
            activity.startActivity(new Intent().setClassName(activity, IMAGEAI_ACTIVITY));
            return true;
        } else if ("feedback".equalsIgnoreCase(name)) {
            activity.startActivity(new Intent().setClassName(activity, FEEDBACK_ACTIVITY));
            return true;
        } else {
            // An unknown name still returns true: the link is consumed and nothing opens.
            Logger.warn("unknown action: %s", name);
            return true;
        }

        // Reached only from branches that set action, so it is non-null here; the Boolean that
        // show() reports is not used.
        action.show();
        return true;
    }

    /** Opens the main screen as the start-up chain does, starting the key. */
    private static void openMain(Activity activity) {
        // The extras mirror the start-up launch: init on start and on-start set to true, welcome
        // set to false.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(activity, MAIN_ACTIVITY));
        intent.putExtra("_init_on_start", true);
        intent.putExtra("_welcome_on_start", false);
        intent.putExtra("_on_start", true);
        activity.startActivity(intent);
    }
}
