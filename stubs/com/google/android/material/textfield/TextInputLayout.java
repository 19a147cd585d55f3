// Stand-in for Material Components' TextInputLayout: a vertical LinearLayout around its text field that keeps an error text.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {

    private CharSequence error;
    private boolean errorEnabled;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setError(CharSequence error) {
        this.error = error;
        // Empty text here enables errors and is returned by getError; Material's treats it like
        // null. No error is drawn.
        if (error != null) {
            errorEnabled = true;
        }
    }

    public CharSequence getError() {
        return errorEnabled ? error : null;
    }

    public void setErrorEnabled(boolean enabled) {
        errorEnabled = enabled;
        if (!enabled) {
            error = null;
        }
    }

    public boolean isErrorEnabled() {
        return errorEnabled;
    }
}
