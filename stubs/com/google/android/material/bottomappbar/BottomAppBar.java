// Stand-in for com.google.android.material.bottomappbar.BottomAppBar (Material Components): a toolbar at the bottom; replaceMenu, performHide and performShow.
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

    /**
     * animate is ignored and the bar goes GONE; Material slides it away.
     */
    public void performHide(boolean animate) {
        setVisibility(View.GONE);
    }

    public void performShow(boolean animate) {
        setVisibility(View.VISIBLE);
    }
}
