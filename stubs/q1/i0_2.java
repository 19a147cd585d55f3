// Stand-in for androidx.room.Room (obfuscated as q1.i0_2): a = databaseBuilder; the builder's a = addMigrations, b = build. The database class is found as <name>_Impl; a new file gets the tables of the current version, an older one runs the migrations in order.
package q1;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class i0_2 {
    private i0_2() {
    }

    public static <T extends j0_2> a_2<T> a(Context context, Class<T> klass, String name) {
        return new a_2<>(context, klass, name);
    }

    public static final class a_2<T extends j0_2> {
        private final Context context;
        private final Class<T> klass;
        private final String name;
        private final List<r1.a_2> migrations = new ArrayList<>();

        a_2(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public a_2<T> a(r1.a_2... migrations) {
            this.migrations.addAll(Arrays.asList(migrations));
            return this;
        }

        @SuppressWarnings("unchecked")
        public T b() {
            T database;
            try {
                database = (T) Class.forName(klass.getName() + "_Impl").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot find implementation for " + klass.getName(), e);
            }
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name).getPath(), null);
            u1.j_2 support = new u1.j_2(db);
            int version = db.getVersion();
            int target = database.getVersion();
            db.beginTransaction();
            try {
                if (version == 0) {
                    database.createAllTables(support);
                } else {
                    while (version < target) {
                        r1.a_2 step = null;
                        for (r1.a_2 migration : migrations) {
                            if (migration.startVersion == version) {
                                step = migration;
                            }
                        }
                        if (step == null) {
                            throw new IllegalStateException("No migration from " + version);
                        }
                        step.a(support);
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
