// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase (AndroidX SQLite): execSQL. Hands on to the platform SQLiteDatabase.
package androidx.sqlite.db;

import android.database.sqlite.SQLiteDatabase;

public class SupportSQLiteDatabase {
    private final SQLiteDatabase db;

    public SupportSQLiteDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }
}
