// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase (obfuscated as u1.j_2): t = execSQL. Hands on to the platform SQLiteDatabase.
package u1;

import android.database.sqlite.SQLiteDatabase;

public class j_2 {
    private final SQLiteDatabase db;

    public j_2(SQLiteDatabase db) {
        this.db = db;
    }

    public void t(String sql) {
        db.execSQL(sql);
    }
}
