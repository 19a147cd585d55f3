// Stand-in for androidx.appcompat.app.ActionBar (AppCompat): drives the platform action bar the activity got from its Toolbar, or the Toolbar itself.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

public class ActionBar {
    public static final int DISPLAY_USE_LOGO = 0x1;
    public static final int DISPLAY_SHOW_HOME = 0x2;
    public static final int DISPLAY_HOME_AS_UP = 0x4;
    public static final int DISPLAY_SHOW_TITLE = 0x8;
    public static final int DISPLAY_SHOW_CUSTOM = 0x10;

    private final Activity activity;
    private final Toolbar toolbar;
    private int displayOptions = DISPLAY_SHOW_HOME | DISPLAY_SHOW_TITLE;
    private CharSequence title;
    /** Set once a title comes through here; the window title then no longer reaches the toolbar, as in AppCompat. */
    boolean titleSet;

    ActionBar(Activity activity, Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
        this.title = activity.getTitle();
        android.app.ActionBar bar = platform();
        if (bar != null) {
            displayOptions = bar.getDisplayOptions();
        }
    }

    private android.app.ActionBar platform() {
        return activity.getActionBar();
    }

    public void setDisplayOptions(int options, int mask) {
        displayOptions = (displayOptions & ~mask) | (options & mask);
        android.app.ActionBar bar = platform();
        if (bar != null) {
            bar.setDisplayOptions(options, mask);
        }
        // Without a platform bar, only the title bit reaches the toolbar; DISPLAY_HOME_AS_UP and
        // the other bits are only recorded, whereas AppCompat also shows or hides the toolbar's up
        // icon.
        if (toolbar != null && (mask & DISPLAY_SHOW_TITLE) != 0 && bar == null) {
            toolbar.setTitle((options & DISPLAY_SHOW_TITLE) != 0 ? title : null);
        }
    }

    public void setDisplayOptions(int options) {
        setDisplayOptions(options, -1);
    }

    public int getDisplayOptions() {
        return displayOptions;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        setDisplayOptions(showHomeAsUp ? DISPLAY_HOME_AS_UP : 0, DISPLAY_HOME_AS_UP);
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        setDisplayOptions(showHome ? DISPLAY_SHOW_HOME : 0, DISPLAY_SHOW_HOME);
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        setDisplayOptions(showTitle ? DISPLAY_SHOW_TITLE : 0, DISPLAY_SHOW_TITLE);
    }

    public void setHomeButtonEnabled(boolean enabled) {
        android.app.ActionBar bar = platform();
        if (bar != null) {
            bar.setHomeButtonEnabled(enabled);
        }
    }

    public void setHomeAsUpIndicator(int resId) {
        android.app.ActionBar bar = platform();
        if (bar != null) {
            bar.setHomeAsUpIndicator(resId);
        } else if (toolbar != null) {
            toolbar.setNavigationIcon(resId);
        }
    }

    public void setHomeAsUpIndicator(Drawable indicator) {
        android.app.ActionBar bar = platform();
        if (bar != null) {
            bar.setHomeAsUpIndicator(indicator);
        } else if (toolbar != null) {
            toolbar.setNavigationIcon(indicator);
        }
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        titleSet = true;
        android.app.ActionBar bar = platform();
        if (bar != null) {
            bar.setTitle(title);
        }
        // The toolbar gets the title even while DISPLAY_SHOW_TITLE is off, whereas AppCompat keeps
        // a hidden title hidden.
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public void setTitle(int resId) {
        setTitle(activity.getText(resId));
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setSubtitle(CharSequence subtitle) {
        android.app.ActionBar bar = platform();
        if (bar != null) {
            bar.setSubtitle(subtitle);
        }
        if (toolbar != null) {
            toolbar.setSubtitle(subtitle);
        }
    }

    public void show() {
        android.app.ActionBar bar = platform();
        if (bar != null) {
            bar.show();
        }
        if (toolbar != null) {
            toolbar.setVisibility(android.view.View.VISIBLE);
        }
    }

    public void hide() {
        android.app.ActionBar bar = platform();
        if (bar != null) {
            bar.hide();
        }
        if (toolbar != null) {
            toolbar.setVisibility(android.view.View.GONE);
        }
    }

    public boolean isShowing() {
        android.app.ActionBar bar = platform();
        return bar != null ? bar.isShowing() : toolbar != null && toolbar.getVisibility() == android.view.View.VISIBLE;
    }
}
