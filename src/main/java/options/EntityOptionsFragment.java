/*
 * Builds the options sheet in code, with no layout file: a padded vertical column of full-width
 * buttons, one per action. The sheet acts on no option itself; each button's tag is the only thing
 * that tells the receiving activity which option was chosen.
 */
package options;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.resources.StringIds;
import callbacks.ActivityCallbacks;

/**
 * Bottom sheet of entity options. Each button carries a tag "action:&lt;name&gt;"; a tap closes the
 * sheet and hands the button to the host activity's onViewClicked (when it is an
 * ActivityCallbacks), which sends the action as a local broadcast for the entity it shows.
 */
public class EntityOptionsFragment extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels; e.g. a density of 2.0 gives 32 px on every side.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        layout.addView(createOptionButton(inflater, StringIds.entityOptionReport, "action:report"));
        layout.addView(createOptionButton(inflater, StringIds.entityOptionShare, "action:share"));

        return layout;
    }

    private Button createOptionButton(LayoutInflater inflater, int textId, String tag) {
        Button button = new Button(inflater.getContext());
        // setText with an int takes a string resource id, so the label comes from the app's
        // localized strings.
        button.setText(textId);
        // Must keep the action: prefix form, since the tag is all the activity gets to tell the
        // options apart.
        button.setTag(tag);
        button.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setOnClickListener(this::onOptionClicked);
        return button;
    }

    private void onOptionClicked(View view) {
        // In any other activity a tap only closes the sheet.
        if (getActivity() instanceof ActivityCallbacks) {
            ((ActivityCallbacks) getActivity()).onViewClicked(view);
        }
        // Dismissed after the callback, so the activity handles the view while the sheet is still
        // attached.
        dismiss();
    }
}
