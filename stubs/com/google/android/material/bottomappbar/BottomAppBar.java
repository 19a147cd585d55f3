// Stand-in for com.google.android.material.bottomappbar.BottomAppBar (Material Components): a toolbar at the bottom; replaceMenu, V0 = performHide, W0 = performShow.
package com.google.android.material.bottomappbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

public class BottomAppBar extends Toolbar {
    public BottomAppBar(Context context) {
        super(context);
    }

    public BottomAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void replaceMenu(int menuRes) {
        getMenu().clear();
        inflateMenu(menuRes);
    }

    /** Obfuscated name of performHide(boolean animate). */
    public void V0(boolean animate) {
        setVisibility(View.GONE);
    }

    /** Obfuscated name of performShow(boolean animate). */
    public void W0(boolean animate) {
        setVisibility(View.VISIBLE);
    }
}
