// Stand-in for androidx.room.RoomSQLiteQuery (obfuscated as q1.m0_2): c = acquire, V = bindNull, u = bindString, j = release. Keeps the SQL and its bound values for s1.b_2.
package q1;

public final class m0_2 {
    final String sql;
    final String[] args;

    private m0_2(String sql, int argCount) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    public static m0_2 c(String sql, int argCount) {
        return new m0_2(sql, argCount);
    }

    public void V(int index) {
        args[index - 1] = null;
    }

    public void u(int index, String value) {
        args[index - 1] = value;
    }

    public void j() {
    }

    /** Runs the query on the database, values bound as parameters. */
    public android.database.Cursor query(j0_2 database) {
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
