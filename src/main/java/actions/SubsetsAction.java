/*
 * Starts the subsets screen for a result under request 2004, passing the title and the subset
 * type. The one-argument constructor, which ActionRouter uses, asks for feature subsets (type 1).
 */
package actions;

import android.app.Activity;
import android.content.Intent;

import com.belbeza.lucid.mobile.app.views.subsets.SubsetsActivity;

import app.resources.StringIds;

/**
 * Opens the subset filter for a result (request 2004; RESULT_OK when the selection changed).
 * Subset type 1 filters features, 2 entities.
 */
public class SubsetsAction extends ScreenAction {

    private static final String SUBSETS_ACTIVITY = SubsetsActivity.class.getName();

    private static final int REQUEST_OPEN_SUBSETS = 2004;

    private final byte subsetType;

    public SubsetsAction(Activity activity) {
        this(activity, (byte) 1);
    }

    public SubsetsAction(Activity activity, byte subsetType) {
        super(activity);
        this.subsetType = subsetType;
    }

    @Override
    public Boolean show() {
        Intent intent = intentFor(SUBSETS_ACTIVITY);
        intent.putExtra("_title", activity.getString(StringIds.SUBSETS));
        // Stored as a byte extra, so the receiving screen must read it with getByteExtra to get
        // the value back.
        intent.putExtra("_subset_type", subsetType);
        return startForResult(intent, REQUEST_OPEN_SUBSETS);
    }
}
