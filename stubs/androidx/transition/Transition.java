// Stand-in for androidx.transition.Transition (AndroidX Transition): keeps the excluded views; no animation runs.
package androidx.transition;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Transition {
    private final List<View> excluded = new ArrayList<>();

    public Transition excludeTarget(View target, boolean exclude) {
        if (exclude) {
            excluded.add(target);
        } else {
            excluded.remove(target);
        }
        return this;
    }
}
