// Stand-in for Material Dialogs' MaterialDialog (obfuscated as e2.f_2) and its Builder (d_2) and
// SingleButtonCallback (l_2). Builds on the platform AlertDialog: h = getCustomView.
package e2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

public class f_2 extends android.app.AlertDialog {

    private View customView;
    private DialogInterface.OnCancelListener cancelListener;

    protected f_2(Context context, int theme) {
        super(context, theme);
    }

    public View h() {
        return customView;
    }

    /** The builder's cancel listener is called here: a DialogFragment owns the dialog's own. */
    @Override
    public void cancel() {
        if (cancelListener != null) {
            cancelListener.onCancel(this);
        }
        super.cancel();
    }

    public interface l_2 {
        void a(f_2 dialog, b_2 action);
    }

    public static class d_2 {
        private final Context context;
        private p_2 theme = p_2.LIGHT;
        private boolean cancelable = true;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private View customView;
        private boolean wrapInScroll;
        private l_2 onPositive;
        private l_2 onNegative;
        private DialogInterface.OnCancelListener cancelListener;
        private boolean progress;

        public d_2(Context context) {
            this.context = context;
        }

        public d_2 q(p_2 theme) {
            this.theme = theme;
            return this;
        }

        public d_2 c(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public d_2 r(int titleRes) {
            return s(context.getText(titleRes));
        }

        public d_2 s(CharSequence title) {
            this.title = title;
            return this;
        }

        public d_2 m(int positiveRes) {
            return n(context.getText(positiveRes));
        }

        public d_2 n(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public d_2 j(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public d_2 e(CharSequence content) {
            this.content = content;
            return this;
        }

        public d_2 f(int layoutRes, boolean wrapInScroll) {
            return g(LayoutInflater.from(context).inflate(layoutRes, null), wrapInScroll);
        }

        public d_2 g(View view, boolean wrapInScroll) {
            this.customView = view;
            this.wrapInScroll = wrapInScroll;
            return this;
        }

        public d_2 l(l_2 callback) {
            this.onPositive = callback;
            return this;
        }

        public d_2 k(l_2 callback) {
            this.onNegative = callback;
            return this;
        }

        public d_2 b(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        /** An indeterminate progress bar. */
        public d_2 p(boolean indeterminate, int max, boolean showMinMax) {
            this.progress = true;
            return this;
        }

        public d_2 o(boolean indeterminate, int max) {
            this.progress = true;
            return this;
        }

        public f_2 a() {
            final f_2 dialog = new f_2(context, theme == p_2.DARK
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
                        onPositive.a(dialog, b_2.POSITIVE);
                    }
                });
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, (d, which) -> {
                    if (onNegative != null) {
                        onNegative.a(dialog, b_2.NEGATIVE);
                    }
                });
            }
            dialog.setCancelable(cancelable);
            dialog.cancelListener = cancelListener;
            return dialog;
        }
    }
}
