// Stand-in for com.bumptech.glide.RequestManager under its obfuscated name l_2 (Glide 4): what Glide.with returns, usable wherever RequestManager is expected.
package com.bumptech.glide;

import android.content.Context;

public class l_2 extends RequestManager {
    public l_2(Context context) {
        super(context);
    }
}
