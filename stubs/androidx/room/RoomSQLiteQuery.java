// Stand-in for androidx.room.RoomSQLiteQuery (Room): acquire, bindNull, bindString, release. Keeps the SQL and its bound values for DBUtil.query.
package androidx.room;

public final class RoomSQLiteQuery {
    final String sql;
    final String[] args;

    private RoomSQLiteQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    public static RoomSQLiteQuery acquire(String sql, int argCount) {
        return new RoomSQLiteQuery(sql, argCount);
    }

    public void bindNull(int index) {
        args[index - 1] = null;
    }

    public void bindString(int index, String value) {
        args[index - 1] = value;
    }

    /**
     * Room's acquire takes queries from a shared pool and release puts them back; this stub keeps
     * no pool, so release does nothing.
     */
    public void release() {
    }

    /** Runs the query on the database, values bound as parameters. */
    public android.database.Cursor query(RoomDatabase database) {
        return database.db.rawQueryWithFactory((db, driver, table, query) -> {
            for (int i = 0; i < args.length; i++) {
                if (args[i] == null) {
                    query.bindNull(i + 1);
                } else {
                    query.bindString(i + 1, args[i]);
                }
            }
            return new android.database.sqlite.SQLiteCursor(driver, table, query);
        }, sql, null, null);
    }
}
