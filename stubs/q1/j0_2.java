// Stand-in for androidx.room.RoomDatabase (obfuscated as q1.j0_2): d = assertNotMainThread, e = beginTransaction, z = setTransactionSuccessful, i = endTransaction. Runs on the platform SQLiteDatabase that the builder (q1.i0_2) opens.
package q1;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

public abstract class j0_2 {
    SQLiteDatabase db;

    /** The open database, for the generated database class. */
    protected SQLiteDatabase getOpenDatabase() {
        return db;
    }

    /** Creates the tables of the current version on a new database file. */
    protected abstract void createAllTables(u1.j_2 database);

    /** The schema version of the entities. */
    protected abstract int getVersion();

    public void d() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public void e() {
        db.beginTransaction();
    }

    public void z() {
        db.setTransactionSuccessful();
    }

    public void i() {
        db.endTransaction();
    }
}
