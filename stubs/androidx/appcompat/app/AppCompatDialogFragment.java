// Stand-in for androidx.appcompat.app.AppCompatDialogFragment (AppCompat): a DialogFragment.
package androidx.appcompat.app;

import androidx.fragment.app.DialogFragment;

/**
 * No onCreateDialog override here, so no AppCompatDialog is made as in AppCompat.
 */
public class AppCompatDialogFragment extends DialogFragment {
    public AppCompatDialogFragment() {
    }
}
