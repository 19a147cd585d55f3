// Stand-in for com.bumptech.glide.Glide (Glide 4): entry point; with(...) gives a request manager on the caller's context.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class Glide {
    private Glide() {
    }

    /**
     * Builds a new manager on every call with no lifecycle tie, whereas Glide reuses one bound to
     * the caller's lifecycle.
     */
    public static RequestManager with(Context context) {
        if (context == null) {
            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null");
        }
        return new RequestManager(context);
    }

    public static RequestManager with(Activity activity) {
        return with((Context) activity);
    }

    public static RequestManager with(FragmentActivity activity) {
        return with((Context) activity);
    }

    public static RequestManager with(Fragment fragment) {
        return with(fragment.getContext());
    }

    public static RequestManager with(View view) {
        return with(view.getContext());
    }
}
