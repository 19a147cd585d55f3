// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior (Material Components): keeps the sheet's state, shows the sheet view when expanded or collapsed and hides it when hidden, and tells its callbacks.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class BottomSheetBehavior<V extends View> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;

    private static final WeakHashMap<View, BottomSheetBehavior<?>> BEHAVIORS = new WeakHashMap<>();

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    private final V view;
    private final List<BottomSheetCallback> callbacks = new ArrayList<>();
    private int state = STATE_COLLAPSED;

    private BottomSheetBehavior(V view) {
        this.view = view;
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        // Makes one behavior per view on first use; Material reads it from CoordinatorLayout
        // params and throws when there is none.
        synchronized (BEHAVIORS) {
            BottomSheetBehavior<?> behavior = BEHAVIORS.get(view);
            if (behavior == null) {
                behavior = new BottomSheetBehavior<>(view);
                BEHAVIORS.put(view, behavior);
            }
            return (BottomSheetBehavior<V>) behavior;
        }
    }

    public void addBottomSheetCallback(BottomSheetCallback callback) {
        callbacks.add(callback);
    }

    public void setState(int newState) {
        // Jumps straight to the new state and never calls onSlide; Material settles there by
        // animation.
        view.setVisibility(newState == STATE_HIDDEN ? View.GONE : View.VISIBLE);
        if (newState == state) {
            return;
        }
        state = newState;
        for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onStateChanged(view, newState);
        }
    }

    public int getState() {
        return state;
    }
}
