// Stand-in for com.google.android.material.bottomnavigation.BottomNavigationView (Material Components): a row of one clickable label per menu item (the view's id = the item's id); the menu comes from the layout attribute app:menu or inflateMenu, one item is checked at a time (the first at start) and a click or setSelectedItemId goes through the selected-item listener.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomNavigationView extends LinearLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public interface OnNavigationItemReselectedListener {
        void onNavigationItemReselected(MenuItem item);
    }

    private final Menu menu;
    private OnNavigationItemSelectedListener selectedListener;
    private OnNavigationItemReselectedListener reselectedListener;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        menu = new PopupMenu(context, this).getMenu();
        int menuRes = menuAttribute(attrs);
        if (menuRes != 0) {
            inflateMenu(menuRes);
        }
    }

    /** The resource of the layout attribute app:menu, or 0. */
    private static int menuAttribute(AttributeSet attrs) {
        if (attrs == null) {
            return 0;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("menu".equals(name) || (name != null && name.endsWith(":menu"))) {
                return attrs.getAttributeResourceValue(i, 0);
            }
        }
        return 0;
    }

    /**
     * No item limit is checked here; Material throws IllegalArgumentException when a menu has more
     * items than getMaxItemCount.
     */
    public void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            menu.setGroupCheckable(item.getGroupId(), true, true);
        }
        if (menu.size() > 0 && getCheckedItem() == null) {
            menu.getItem(0).setChecked(true);
        }
        buildItemViews();
    }

    public Menu getMenu() {
        return menu;
    }

    public int getMaxItemCount() {
        return 5;
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        selectedListener = listener;
    }

    public void setOnNavigationItemReselectedListener(OnNavigationItemReselectedListener listener) {
        reselectedListener = listener;
    }

    public int getSelectedItemId() {
        MenuItem checked = getCheckedItem();
        return checked != null ? checked.getItemId() : View.NO_ID;
    }

    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            select(item);
        }
    }

    private MenuItem getCheckedItem() {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isChecked()) {
                return menu.getItem(i);
            }
        }
        return null;
    }

    /** As the real view: a reselection goes to the reselected listener if there is one; otherwise
     *  the item is checked unless the selected listener returns false. */
    private void select(MenuItem item) {
        if (!item.isEnabled()) {
            return;
        }
        if (reselectedListener != null && item.getItemId() == getSelectedItemId()) {
            reselectedListener.onNavigationItemReselected(item);
            return;
        }
        if (selectedListener != null && !selectedListener.onNavigationItemSelected(item)) {
            return;
        }
        item.setChecked(true);
        updateItemViews();
    }

    private void buildItemViews() {
        removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView view = new TextView(getContext());
            view.setId(item.getItemId());
            view.setText(item.getTitle());
            view.setGravity(Gravity.CENTER);
            view.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            view.setClickable(true);
            view.setOnClickListener(v -> select(item));
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        updateItemViews();
    }

    private void updateItemViews() {
        int count = Math.min(getChildCount(), menu.size());
        for (int i = 0; i < count; i++) {
            MenuItem item = menu.getItem(i);
            View view = getChildAt(i);
            if (view.isSelected() != item.isChecked()) {
                view.setSelected(item.isChecked());
            }
            int visibility = item.isVisible() ? VISIBLE : GONE;
            if (view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
            if (view.isEnabled() != item.isEnabled()) {
                view.setEnabled(item.isEnabled());
            }
        }
    }

    /** Items checked straight on the menu (getMenu().getItem(i).setChecked) show on the next draw. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        updateItemViews();
        super.dispatchDraw(canvas);
    }
}
