/*
 * Starts the downloads screen by class name, with the downloads title as "_title". It returns what
 * start() reports: false when no activity resolves.
 */
package actions;

import android.app.Activity;
import android.content.Intent;

import com.belbeza.lucid.mobile.app.views.settings.downloads.DownloadsActivity;

import app.resources.StringIds;

/**
 * Opens the downloads screen, as the settings' downloads row does.
 */
public class DownloadsAction extends ScreenAction {

    public DownloadsAction(Activity activity) {
        super(activity);
    }

    @Override
    public Boolean show() {
        Intent intent = intentFor(DownloadsActivity.class.getName());
        intent.putExtra("_title", activity.getString(StringIds.DOWNLOADS));
        return start(intent);
    }
}
