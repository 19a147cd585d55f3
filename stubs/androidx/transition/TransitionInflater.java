// Stand-in for androidx.transition.TransitionInflater (AndroidX Transition): inflates a plain Transition.
package androidx.transition;

import android.content.Context;

public final class TransitionInflater {
    private TransitionInflater() {
    }

    public static TransitionInflater from(Context context) {
        return new TransitionInflater();
    }

    public Transition inflateTransition(int resource) {
        // The resource is ignored and an empty Transition comes back, where AndroidX inflates the
        // transition that resource describes.
        return new Transition();
    }
}
