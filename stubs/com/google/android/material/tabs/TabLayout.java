// Stand-in for com.google.android.material.tabs.TabLayout (Material Components): a horizontal row of tab labels; tapping a label selects its tab. h = addOnTabSelectedListener, Tab.r = setText, Tab.g = getPosition, d_2 = OnTabSelectedListener (a reselected, b selected, c unselected).
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {

    private final List<Tab> tabs = new ArrayList<>();
    private final List<d_2> listeners = new ArrayList<>();
    private Tab selectedTab;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        addView(tab.view, params);
        if (setSelected) {
            selectTab(tab);
        }
    }

    /** Obfuscated name of addOnTabSelectedListener. */
    public void h(d_2 listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.position : -1;
    }

    void selectTab(Tab tab) {
        Tab previous = selectedTab;
        if (previous == tab) {
            for (d_2 listener : new ArrayList<>(listeners)) {
                listener.a(tab);
            }
            return;
        }
        selectedTab = tab;
        for (Tab t : tabs) {
            t.view.setSelected(t == tab);
        }
        if (previous != null) {
            for (d_2 listener : new ArrayList<>(listeners)) {
                listener.c(previous);
            }
        }
        for (d_2 listener : new ArrayList<>(listeners)) {
            listener.b(tab);
        }
    }

    public static class Tab {
        private final TabLayout parent;
        private final TextView view;
        private int position = -1;

        Tab(TabLayout parent) {
            this.parent = parent;
            this.view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setPadding(16, 24, 16, 24);
            view.setOnClickListener(v -> parent.selectTab(this));
        }

        /** Obfuscated name of setText. */
        public Tab r(CharSequence text) {
            view.setText(text);
            return this;
        }

        /** Obfuscated name of getPosition. */
        public int g() {
            return position;
        }
    }

    /** OnTabSelectedListener: a = onTabReselected, b = onTabSelected, c = onTabUnselected. */
    public interface d_2 {
        void a(Tab tab);

        void b(Tab tab);

        void c(Tab tab);
    }
}
