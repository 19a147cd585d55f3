// Stand-in for androidx.sqlite.db.SupportSQLiteStatement (obfuscated as u1.n_2): I = bindLong, V = bindNull, u = bindString, y = bindDouble, w = executeUpdateDelete. Hands on to the platform SQLiteStatement.
package u1;

import android.database.sqlite.SQLiteStatement;

public class n_2 {
    private final SQLiteStatement statement;

    public n_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void I(int index, long value) {
        statement.bindLong(index, value);
    }

    public void V(int index) {
        statement.bindNull(index);
    }

    public void u(int index, String value) {
        statement.bindString(index, value);
    }

    public void y(int index, double value) {
        statement.bindDouble(index, value);
    }

    public int w() {
        return statement.executeUpdateDelete();
    }

    /** Closes the platform statement (for the q1 stand-ins). */
    public void close() {
        statement.close();
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public void clearBindings() {
        statement.clearBindings();
    }
}
