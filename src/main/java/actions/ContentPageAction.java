/*
 * Shared base for the page actions. Each subclass supplies a page name and a title string id.
 * show() builds the asset path from the current data directory, checks that the asset exists, and
 * then starts IntroContentActivity with the path, the title and back navigation.
 */
package actions;

import android.app.Activity;
import android.content.Intent;

import com.belbeza.lucid.mobile.app.views.intro.IntroContentActivity;

import app.util.AssetUtils;
import app.util.ImagePaths;
import logging.Logger;

/**
 * Opens one of the current key's content pages (glossary, how-to, terms, about) in
 * IntroContentActivity. The pages are the assets "<data directory>/pages/<name>.html".
 */
abstract class ContentPageAction extends ScreenAction {

    private final String pageName;
    private final int titleRes;

    ContentPageAction(Activity activity, String pageName, int titleRes) {
        super(activity);
        this.pageName = pageName;
        this.titleRes = titleRes;
    }

    /** The asset path of a content page of the current key. */
    static String getPagePath(String pageName) {
        // Example: data directory "keys/a" and name "terms" give "keys/a/pages/terms.html". The
        // directory is read on each call, so the path follows the current key.
        return ImagePaths.getDataDirectory() + "/pages/" + pageName + ".html";
    }

    @Override
    public Boolean show() {
        String path = getPagePath(pageName);
        // A missing page returns false without starting anything, so the caller learns the page
        // could not open.
        if (!AssetUtils.assetExists(path)) {
            Logger.warn("content page not found: %s", path);
            return false;
        }

        Intent intent = new Intent(activity, IntroContentActivity.class);
        intent.putExtra("_content_path", path);
        intent.putExtra("_title", activity.getString(titleRes));
        intent.putExtra("_back_navigation", true);
        return start(intent);
    }
}
