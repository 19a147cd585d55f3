// Stand-in for androidx.transition.Transition under its obfuscated name z1.i0_2 (AndroidX Transition): y = excludeTarget. Keeps the excluded views; no animation runs.
package z1;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class i0_2 {
    private final List<View> excluded = new ArrayList<>();

    public i0_2 y(View target, boolean exclude) {
        if (exclude) {
            excluded.add(target);
        } else {
            excluded.remove(target);
        }
        return this;
    }
}
