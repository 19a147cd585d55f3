// Stand-in for androidx.room.util.DBUtil (Room): query.
package androidx.room.util;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class DBUtil {
    private DBUtil() {
    }

    public static Cursor query(RoomDatabase database, RoomSQLiteQuery query, boolean maybeCopy, CancellationSignal signal) {
        // maybeCopy and signal are ignored here, while Room passes the signal to the query so it
        // can be cancelled.
        return query.query(database);
    }
}
