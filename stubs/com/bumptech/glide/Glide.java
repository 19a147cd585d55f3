// Stand-in for com.bumptech.glide.Glide (Glide 4): entry point; with(...) and its obfuscated twin w(...) give a request manager on the caller's context.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class Glide {
    private Glide() {
    }

    public static l_2 with(Context context) {
        if (context == null) {
            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null");
        }
        return new l_2(context);
    }

    public static l_2 with(Activity activity) {
        return with((Context) activity);
    }

    public static l_2 with(FragmentActivity activity) {
        return with((Context) activity);
    }

    public static l_2 with(Fragment fragment) {
        return with(fragment.getContext());
    }

    public static l_2 with(View view) {
        return with(view.getContext());
    }

    /** Obfuscated name of with(FragmentActivity/Activity). */
    public static l_2 w(Activity activity) {
        return with(activity);
    }
}
