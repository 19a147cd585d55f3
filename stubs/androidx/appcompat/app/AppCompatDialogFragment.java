// Stand-in for androidx.appcompat.app.AppCompatDialogFragment (AppCompat): a DialogFragment (through its obfuscated twin n_2).
package androidx.appcompat.app;

public class AppCompatDialogFragment extends n_2 {
    public AppCompatDialogFragment() {
    }
}
