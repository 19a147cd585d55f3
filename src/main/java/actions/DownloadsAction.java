package actions;

import android.app.Activity;
import android.content.Intent;

import app.resources.StringIds;

/**
 * Opens the downloads: the settings screen, inside its downloads group.
 */
public class DownloadsAction extends ScreenAction {

    public DownloadsAction(Activity activity) {
        super(activity);
    }

    @Override
    public Boolean show() {
        Intent intent = intentFor(SettingsAction.SETTINGS_ACTIVITY);
        intent.putExtra("_title", activity.getString(StringIds.DOWNLOADS));
        intent.putExtra("_settings_group", "group_downloads");
        return start(intent);
    }
}
