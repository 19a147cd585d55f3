// Stand-in for Material Dialogs under readable names (ThemedDialog): built on the e2.* stand-in.
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import e2.f_2;

/**
 * Material Dialogs' MaterialDialog (e2.f_2) under readable names: the Builder is the library's
 * builder (f_2.d_2) with named setters, and button listeners get this wrapper of the built dialog.
 */
public class ThemedDialog {

    private final f_2 dialog;

    ThemedDialog(f_2 dialog) {
        this.dialog = dialog;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public View getCustomView() {
        return dialog.h();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface ButtonClickListener {
        void onClick(ThemedDialog dialog, DialogAction action);
    }

    public static class Builder extends f_2.d_2 {

        private final Context context;

        public Builder(Context context) {
            super(context);
            this.context = context;
        }

        public Builder setThemeMode(ThemeMode mode) {
            q(mode.toTheme());
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            c(cancelable);
            return this;
        }

        public Builder setTitle(int titleRes) {
            r(titleRes);
            return this;
        }

        public Builder setView(View view, boolean wrapInScroll) {
            g(view, wrapInScroll);
            return this;
        }

        public Builder setPositiveButton(int textRes) {
            m(textRes);
            return this;
        }

        public Builder setNegativeButton(int textRes) {
            j(context.getText(textRes));
            return this;
        }

        public Builder setPositiveClickListener(final ButtonClickListener listener) {
            l((dialog, action) -> listener.onClick(new ThemedDialog(dialog), DialogAction.of(action)));
            return this;
        }

        public Dialog create() {
            return a();
        }
    }
}
