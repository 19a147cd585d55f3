// Stand-in for androidx.sqlite.db.SupportSQLiteStatement (AndroidX SQLite): bindLong, bindNull, bindString, bindDouble, executeUpdateDelete, executeInsert. Hands on to the platform SQLiteStatement.
package androidx.sqlite.db;

import android.database.sqlite.SQLiteStatement;

public class SupportSQLiteStatement {
    private final SQLiteStatement statement;

    public SupportSQLiteStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    /** Closes the platform statement (for the Room stand-ins). */
    public void close() {
        statement.close();
    }

    public long executeInsert() {
        return statement.executeInsert();
    }
}
