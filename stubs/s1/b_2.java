// Stand-in for androidx.room.util.DBUtil (obfuscated as s1.b_2): b = query.
package s1;

import android.database.Cursor;
import android.os.CancellationSignal;

public final class b_2 {
    private b_2() {
    }

    public static Cursor b(q1.j0_2 database, q1.m0_2 query, boolean maybeCopy, CancellationSignal signal) {
        return query.query(database);
    }
}
