// Stand-in for androidx.transition.TransitionInflater under its obfuscated name z1.j0_2 (AndroidX Transition): c = from, e = inflateTransition.
package z1;

import android.content.Context;

public final class j0_2 {
    private j0_2() {
    }

    public static j0_2 c(Context context) {
        return new j0_2();
    }

    public i0_2 e(int resource) {
        return new i0_2();
    }
}
