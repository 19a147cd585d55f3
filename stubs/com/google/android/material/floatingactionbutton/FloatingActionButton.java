// Stand-in for com.google.android.material.floatingactionbutton.FloatingActionButton (Material Components): a platform ImageButton; s = show, l = hide.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /** Obfuscated name of show. */
    public void s() {
        show();
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** Obfuscated name of hide. */
    public void l() {
        hide();
    }

    public boolean isOrWillBeShown() {
        return getVisibility() == VISIBLE;
    }

    public boolean isOrWillBeHidden() {
        return getVisibility() != VISIBLE;
    }
}
