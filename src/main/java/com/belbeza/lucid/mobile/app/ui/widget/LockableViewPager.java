/*
 * A ViewPager whose drag and arrow-key page changes can be switched off by a single flag. While
 * the flag is set, each override returns false before calling the ViewPager code, so touches are
 * never intercepted or handled and arrow scrolling moves nothing. The check runs on each call, so
 * toggling the flag takes effect on the next event, while setCurrentItem keeps working.
 */
package com.belbeza.lucid.mobile.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off; pages can then be changed only from code.
 */
public class LockableViewPager extends ViewPager {

    private boolean swipeLocked;

    public LockableViewPager(Context context) {
        super(context);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeLocked(boolean swipeLocked) {
        this.swipeLocked = swipeLocked;
    }

    public boolean isSwipeLocked() {
        return swipeLocked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Short-circuit order matters: when locked, super never sees the event, so a drag cannot
        // start, and children still get their touches.
        return !swipeLocked && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !swipeLocked && super.onTouchEvent(event);
    }

    /** A swipe by keys (or the stand-in's simulated swipe) is blocked too. */
    @Override
    public boolean arrowScroll(int direction) {
        return !swipeLocked && super.arrowScroll(direction);
    }
}
