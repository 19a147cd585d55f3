/*
 * Concrete database: createAllTables creates both tables and getVersion reports 4. Each DAO
 * accessor builds its implementation on first call and returns that same instance afterwards.
 */
package com.belbeza.lucid.mobile.app.views.submissions.data.local;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.submissions.dao.MediaDao;
import app.submissions.dao.MediaDaoImpl;
import app.submissions.dao.SubmissionDao;
import app.submissions.dao.SubmissionDaoImpl;

/**
 * The database class Room generates for SubmissionsDatabase: the version 4 tables and the DAOs.
 */
public final class SubmissionsDatabase_Impl extends SubmissionsDatabase {
    /**
     * volatile together with the synchronized accessors makes every thread see the one DAO
     * instance once it has been created.
     */
    private volatile MediaDao mediaDao;
    private volatile SubmissionDao submissionDao;

    @Override
    protected void createAllTables(SupportSQLiteDatabase database) {
        // IF NOT EXISTS makes a repeated call harmless; the NOT NULL columns images, latitude and
        // longitude match Submission's primitive fields, and images defaults to 0.
        database.execSQL("CREATE TABLE IF NOT EXISTS `Submission` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, `species` TEXT, `message` TEXT, `images` INTEGER NOT NULL DEFAULT 0, `selections` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `contact_email` TEXT, `contact_name` TEXT, `device_identifier` TEXT, `user_agent` TEXT, `submit_date` TEXT)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `Media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, `submission` TEXT, `filename` TEXT, `caption` TEXT, `media_type` TEXT, `submit_date` TEXT, `url` TEXT)");
    }

    @Override
    protected int getVersion() {
        return 4;
    }

    @Override
    public synchronized MediaDao mediaDao() {
        // Synchronized, so two threads calling at once cannot create two MediaDaoImpl objects.
        if (mediaDao == null) {
            mediaDao = new MediaDaoImpl(this);
        }
        return mediaDao;
    }

    @Override
    public synchronized SubmissionDao submissionDao() {
        if (submissionDao == null) {
            submissionDao = new SubmissionDaoImpl(this);
        }
        return submissionDao;
    }
}
