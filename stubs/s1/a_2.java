// Stand-in for androidx.room.util.CursorUtil (obfuscated as s1.a_2): e = getColumnIndexOrThrow.
package s1;

import android.database.Cursor;

public final class a_2 {
    private a_2() {
    }

    public static int e(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
