/*
 * Starts the settings screen for a result under request 2003, so the opening activity's
 * onActivityResult sees it return; the title goes in "_title".
 */
package actions;

import android.app.Activity;
import android.content.Intent;

import com.belbeza.lucid.mobile.app.views.settings.SettingsActivity;

import app.resources.StringIds;

/**
 * Opens the settings for a result (request 2003: the settings may ask for a key restart).
 */
public class SettingsAction extends ScreenAction {

    /**
     * Package-visible, unlike the other class-name constants in these actions.
     */
    static final String SETTINGS_ACTIVITY = SettingsActivity.class.getName();

    private static final int REQUEST_OPEN_SETTINGS = 2003;

    public SettingsAction(Activity activity) {
        super(activity);
    }

    @Override
    public Boolean show() {
        Intent intent = intentFor(SETTINGS_ACTIVITY);
        intent.putExtra("_title", activity.getString(StringIds.SETTINGS));
        return startForResult(intent, REQUEST_OPEN_SETTINGS);
    }
}
