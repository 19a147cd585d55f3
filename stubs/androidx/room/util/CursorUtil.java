// Stand-in for androidx.room.util.CursorUtil (Room): getColumnIndexOrThrow.
package androidx.room.util;

import android.database.Cursor;

public final class CursorUtil {
    private CursorUtil() {
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        // Only the plain name is looked up; Room also retries the name wrapped in backticks before
        // throwing.
        return cursor.getColumnIndexOrThrow(name);
    }
}
