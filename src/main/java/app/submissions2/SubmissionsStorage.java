/*
 * Opens the Room database for submissions and exposes its two DAOs as fields. An instance
 * initializer builds the database from the context held by AppContextHolder and then reads the
 * DAOs, so both are set before any constructor finishes. The registered migrations let Room
 * upgrade a database at schema 1, 2 or 3 one step at a time up to 4.
 */
package app.submissions2;

import android.content.Context;

import com.belbeza.lucid.mobile.app.views.submissions.data.local.SubmissionsDatabase;

import app.resources.AppContextHolder;

import app.submissions.dao.MediaDao;
import app.submissions.dao.SubmissionDao;

import androidx.room.Room;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class SubmissionsStorage {

    public MediaDao mediaDao;
    public SubmissionDao submissionDao;

    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        // Moving from 1 to 2 needs no SQL; the empty step only gives Room a path across that
        // version.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE submission ADD COLUMN selections TEXT");
        }
    };
    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The default lets existing rows take 0, since SQLite refuses to add a NOT NULL column
            // without a default value.
            database.execSQL("ALTER TABLE submission ADD COLUMN images INTEGER DEFAULT 0 NOT NULL");
        }
    };

    private SubmissionsDatabase database;

    {
        database = buildDatabase(AppContextHolder.getContext());
        mediaDao = provideMediaDao(database);
        submissionDao = provideSubmissionDao(database);
    }

    private static SubmissionsDatabase buildDatabase(Context context) {
        return Room.databaseBuilder(context, SubmissionsDatabase.class, "submissions.db")
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4)
                .build();
    }

    private static MediaDao provideMediaDao(SubmissionsDatabase database) {
        return database.mediaDao();
    }

    private static SubmissionDao provideSubmissionDao(SubmissionsDatabase database) {
        return database.submissionDao();
    }

}
