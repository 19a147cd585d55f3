// Stand-in for butterknife.internal.DebouncingOnClickListener under its obfuscated name d2.b_2 (Butter Knife): b(View) = doClick.
package d2;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class b_2 extends DebouncingOnClickListener {
    @Override
    public final void doClick(View v) {
        b(v);
    }

    public abstract void b(View v);
}
