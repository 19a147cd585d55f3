// Stand-in for com.afollestad.materialdialogs.MaterialDialog (Material Dialogs), its Builder and
// SingleButtonCallback. Builds on the platform AlertDialog.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

public class MaterialDialog extends android.app.AlertDialog {

    private View customView;
    protected MaterialDialog(Context context, int theme) {
        super(context, theme);
    }

    public View getCustomView() {
        return customView;
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction action);
    }

    public static class Builder {
        private final Context context;
        private Theme theme = Theme.LIGHT;
        private boolean cancelable = true;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private View customView;
        private boolean wrapInScroll;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;
        private boolean progress;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder positiveText(int positiveRes) {
            return positiveText(context.getText(positiveRes));
        }

        public Builder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder negativeText(int negativeRes) {
            return negativeText(context.getText(negativeRes));
        }

        public Builder negativeText(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScroll) {
            return customView(LayoutInflater.from(context).inflate(layoutRes, null), wrapInScroll);
        }

        public Builder customView(View view, boolean wrapInScroll) {
            this.customView = view;
            this.wrapInScroll = wrapInScroll;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        /** An indeterminate progress bar. */
        public Builder progress(boolean indeterminate, int max, boolean showMinMax) {
            // indeterminate, max and showMinMax are ignored, so even a determinate request shows a
            // spinning bar, unlike Material Dialogs, which shows a horizontal bar counting up to
            // max.
            this.progress = true;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            this.progress = true;
            return this;
        }

        public MaterialDialog build() {
            final MaterialDialog dialog = new MaterialDialog(context, theme == Theme.DARK
                    ? android.R.style.Theme_Material_Dialog_Alert
                    : android.R.style.Theme_Material_Light_Dialog_Alert);
            dialog.setTitle(title);
            if (content != null) {
                dialog.setMessage(content);
            }
            View view = customView;
            if (view == null && progress) {
                view = new ProgressBar(context);
            }
            if (view != null) {
                dialog.customView = customView;
                if (wrapInScroll) {
                    ScrollView scroll = new ScrollView(context);
                    scroll.addView(view);
                    view = scroll;
                }
                dialog.setView(view);
            }
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, (d, which) -> {
                    if (onPositive != null) {
                        onPositive.onClick(dialog, DialogAction.POSITIVE);
                    }
                });
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, (d, which) -> {
                    if (onNegative != null) {
                        onNegative.onClick(dialog, DialogAction.NEGATIVE);
                    }
                });
            }
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
