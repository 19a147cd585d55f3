// Stand-in for androidx.core.content.ContextCompat under its obfuscated name a_2 (AndroidX Core): a(Context, String) = checkSelfPermission.
package androidx.core.content;

import android.content.Context;

public class a_2 extends ContextCompat {
    protected a_2() {
    }

    public static int a(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }
}
