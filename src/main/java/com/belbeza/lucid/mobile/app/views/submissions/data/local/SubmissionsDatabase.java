/*
 * Room database declaration that exposes one DAO for the Media table and one for the Submission
 * table; the concrete class supplies both.
 */
package com.belbeza.lucid.mobile.app.views.submissions.data.local;

import androidx.room.RoomDatabase;

import app.submissions.dao.MediaDao;
import app.submissions.dao.SubmissionDao;

/**
 * The submissions database (submissions.db): submissions and their media.
 */
public abstract class SubmissionsDatabase extends RoomDatabase {
    public abstract MediaDao mediaDao();

    public abstract SubmissionDao submissionDao();
}
