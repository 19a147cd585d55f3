// Stand-in for androidx.room.SharedSQLiteStatement (Room): createQuery, acquire, release.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class SharedSQLiteStatement {
    protected final RoomDatabase database;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    protected abstract String createQuery();

    public SupportSQLiteStatement acquire() {
        // Each acquire compiles a new statement and release closes it, where Room reuses one
        // compiled statement and asserts it is off the main thread.
        return new SupportSQLiteStatement(database.db.compileStatement(createQuery()));
    }

    public void release(SupportSQLiteStatement statement) {
        statement.close();
    }
}
