// Stand-in for androidx.room.RoomDatabase (Room): assertNotSuspendingTransaction, beginTransaction, setTransactionSuccessful, endTransaction. Runs on the platform SQLiteDatabase that its Builder (from Room.databaseBuilder) opens. The Builder's build finds the database class as <name>_Impl; a new file gets the tables of the current version, an older one runs the migrations in order.
package androidx.room;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class RoomDatabase {
    SQLiteDatabase db;

    /** Creates the tables of the current version on a new database file. */
    protected abstract void createAllTables(SupportSQLiteDatabase database);

    /** The schema version of the entities. */
    protected abstract int getVersion();

    public void assertNotMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    /** No transaction here suspends, so this makes the main-thread check Room makes on every query and transaction. */
    public void assertNotSuspendingTransaction() {
        assertNotMainThread();
    }

    public void beginTransaction() {
        // Room's beginTransaction first asserts it is off the main thread and syncs its
        // invalidation tracker; this stub goes straight to SQLite.
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public static class Builder<T extends RoomDatabase> {
        private final Context context;
        private final Class<T> klass;
        private final String name;
        private final List<Migration> migrations = new ArrayList<>();

        Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public Builder<T> addMigrations(Migration... migrations) {
            this.migrations.addAll(Arrays.asList(migrations));
            return this;
        }

        @SuppressWarnings("unchecked")
        public T build() {
            T database;
            try {
                database = (T) Class.forName(klass.getName() + "_Impl").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot find implementation for " + klass.getName(), e);
            }
            // The file is opened and migrated here inside build, whereas Room leaves opening until
            // the database is first used.
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name).getPath(), null);
            SupportSQLiteDatabase support = new SupportSQLiteDatabase(db);
            int version = db.getVersion();
            int target = database.getVersion();
            db.beginTransaction();
            try {
                if (version == 0) {
                    database.createAllTables(support);
                } else {
                    while (version < target) {
                        Migration step = null;
                        // When several migrations share this start version, the one added last
                        // wins here, whereas Room takes the one reaching furthest without passing
                        // the target.
                        for (Migration migration : migrations) {
                            if (migration.startVersion == version) {
                                step = migration;
                            }
                        }
                        if (step == null) {
                            throw new IllegalStateException("No migration from " + version);
                        }
                        step.migrate(support);
                        version = step.endVersion;
                    }
                }
                db.setVersion(target);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            database.db = db;
            return database;
        }
    }
}
