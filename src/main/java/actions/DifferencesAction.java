/*
 * Opens the differences list with its title and "_help_on_start" set to true, asking the list
 * screen to show its help when it starts. This is a plain start, not a start for a result.
 */
package actions;

import android.app.Activity;
import android.content.Intent;

import com.belbeza.lucid.mobile.app.ui.DifferencesListActivity;

import app.resources.StringIds;

/**
 * Opens the list of entities to compare (DifferencesListActivity), with its help prompt.
 */
public class DifferencesAction extends ScreenAction {

    /**
     * Taken from the class itself, so the name stays in step if DifferencesListActivity is
     * renamed.
     */
    private static final String DIFFERENCES_ACTIVITY = DifferencesListActivity.class.getName();

    public DifferencesAction(Activity activity) {
        super(activity);
    }

    @Override
    public Boolean show() {
        Intent intent = intentFor(DIFFERENCES_ACTIVITY);
        intent.putExtra("_title", activity.getString(StringIds.DIFFERENCES));
        intent.putExtra("_help_on_start", true);
        return start(intent);
    }
}
