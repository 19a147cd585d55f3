// Stand-in for androidx.appcompat.app.AppCompatDialogFragment under its obfuscated name n_2 (AppCompat): the named class extends it, so a cast to either works.
package androidx.appcompat.app;

import androidx.fragment.app.DialogFragment;

public class n_2 extends DialogFragment {
    public n_2() {
    }
}
