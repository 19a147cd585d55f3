// Stand-in for com.google.android.material.snackbar.Snackbar (Material Components): a plain bar (message text + optional action button) added at the bottom of the nearest content FrameLayout, removed after its duration (never for LENGTH_INDEFINITE), on dismiss or when another one shows.
package com.google.android.material.snackbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private static final long SHORT_DURATION_MS = 1500;
    private static final long LONG_DURATION_MS = 2750;

    /** The snackbar on screen, as the real SnackbarManager keeps one at a time. */
    private static Snackbar current;

    private final ViewGroup parent;
    private final LinearLayout view;
    private final TextView messageView;
    private final Button actionView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = this::dismiss;
    private int duration;
    private boolean shown;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        Context context = parent.getContext();
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        messageView = new TextView(context);
        // The message view's id is android.R.id.message and the action button's is
        // android.R.id.button1, unlike Material's Snackbar, whose ids are R.id.snackbar_text and
        // R.id.snackbar_action.
        messageView.setId(android.R.id.message);
        messageView.setText(text);
        view.addView(messageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        actionView = new Button(context);
        actionView.setId(android.R.id.button1);
        actionView.setVisibility(View.GONE);
        view.addView(actionView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view.");
        }
        return new Snackbar(parent, text, duration);
    }

    public static Snackbar make(View view, int resId, int duration) {
        return make(view, view.getResources().getText(resId), duration);
    }

    /** As the real one: the window's content frame if reached, else the outermost FrameLayout on the way up. */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        View v = view;
        while (v != null) {
            // A CoordinatorLayout on the way up is passed over here, whereas Material's Snackbar
            // takes the first one it meets as the parent.
            if (v instanceof FrameLayout) {
                if (v.getId() == android.R.id.content) {
                    return (ViewGroup) v;
                }
                fallback = (ViewGroup) v;
            }
            ViewParent p = v.getParent();
            v = p instanceof View ? (View) p : null;
        }
        return fallback;
    }

    public Snackbar setText(CharSequence message) {
        messageView.setText(message);
        return this;
    }

    public Snackbar setText(int resId) {
        return setText(view.getContext().getText(resId));
    }

    /** The action button: a click runs the listener and dismisses the bar. */
    public Snackbar setAction(CharSequence text, final View.OnClickListener listener) {
        if (text == null || text.length() == 0 || listener == null) {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
        } else {
            actionView.setText(text);
            actionView.setVisibility(View.VISIBLE);
            actionView.setOnClickListener(v -> {
                listener.onClick(v);
                dismiss();
            });
        }
        return this;
    }

    public Snackbar setAction(int resId, View.OnClickListener listener) {
        return setAction(view.getContext().getText(resId), listener);
    }

    public Snackbar setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public View getView() {
        return view;
    }

    public void show() {
        // A second show() on a bar already shown does nothing here, unlike Material's
        // SnackbarManager, which takes the current duration and restarts the timeout.
        if (shown) {
            return;
        }
        if (current != null && current != this) {
            current.dismiss();
        }
        current = this;
        shown = true;
        if (view.getParent() == null) {
            parent.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        long timeoutMs = duration == LENGTH_SHORT ? SHORT_DURATION_MS
                : duration == LENGTH_LONG ? LONG_DURATION_MS
                : duration > 0 ? duration : -1;
        if (timeoutMs > 0) {
            handler.postDelayed(timeout, timeoutMs);
        }
    }

    public void dismiss() {
        handler.removeCallbacks(timeout);
        if (!shown) {
            return;
        }
        shown = false;
        if (current == this) {
            current = null;
        }
        ViewParent p = view.getParent();
        if (p instanceof ViewGroup) {
            ((ViewGroup) p).removeView(view);
        }
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isShownOrQueued() {
        return shown;
    }
}
