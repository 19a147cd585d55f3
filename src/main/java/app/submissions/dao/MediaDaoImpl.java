/*
 * Implements the media data access on top of Room. The constructor builds each write statement
 * once. A write binds a Media's fields to positional parameters and runs inside its own database
 * transaction. A read takes a pooled query, maps each cursor row onto a new Media, and then closes
 * the cursor and releases the query. Text columns keep SQL NULL as Java null in both directions,
 * and the submit date is stored as a string made by DateConverter. The inherited upsert calls
 * findByFilename and then insert or update here, and each of those calls runs as a separate
 * transaction.
 */
package app.submissions.dao;

import android.database.Cursor;

import com.belbeza.lucid.mobile.app.views.submissions.model.Media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import converter.DateConverter;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Concrete MediaDao: upsert comes from the parent class, and the abstract lookups and writes it
 * relies on are filled in below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaDaoImpl extends MediaDao {
  // Every statement, query and transaction below runs against this database, and each adapter is
  // bound to it in the constructor.
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Media> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<Media> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<Media> updateAdapter;

  private final SharedSQLiteStatement deleteBySubmissionQuery;

  private final SharedSQLiteStatement deleteByUidQuery;

  public MediaDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // INSERT OR REPLACE means a row that clashes on a unique constraint is deleted and this one is
    // written, so a duplicate key never fails the insert. nullif(?, 0) binds an id of 0 as NULL,
    // which lets SQLite choose a fresh key when id is an integer primary key. So a Media with id 0
    // is added as a new row, while one with id 5 writes or replaces row 5.
    this.insertAdapter = new EntityInsertionAdapter<Media>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Media` (`id`,`uid`,`submission`,`filename`,`caption`,`media_type`,`submit_date`,`url`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Media entity) {
        // Parameter numbers follow the column list in createQuery, so reordering one side without
        // the other would store fields in the wrong columns.
        statement.bindLong(1, entity.id);
        // bindString does not accept null, so each nullable text field is checked first and a null
        // value is sent with bindNull.
        if (entity.uid == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.uid);
        }
        if (entity.submission == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.submission);
        }
        if (entity.filename == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.filename);
        }
        if (entity.caption == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.caption);
        }
        if (entity.mediaType == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.mediaType);
        }
        // The date goes through DateConverter first, and a null string from it is stored as SQL
        // NULL.
        final String _tmp = DateConverter.fromDate(entity.submitDate);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        if (entity.url == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.url);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Media>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Media` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Media entity) {
        statement.bindLong(1, entity.id);
      }
    };
    // With UPDATE OR ABORT, a constraint violation stops this statement, undoes its changes and
    // throws. Every column, id included, is rewritten from the object.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Media>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Media` SET `id` = ?,`uid` = ?,`submission` = ?,`filename` = ?,`caption` = ?,`media_type` = ?,`submit_date` = ?,`url` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Media entity) {
        statement.bindLong(1, entity.id);
        if (entity.uid == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.uid);
        }
        if (entity.submission == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.submission);
        }
        if (entity.filename == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.filename);
        }
        if (entity.caption == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.caption);
        }
        if (entity.mediaType == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.mediaType);
        }
        final String _tmp = DateConverter.fromDate(entity.submitDate);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        if (entity.url == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.url);
        }
        // The id is bound a second time as the WHERE parameter, so the row picked is the one whose
        // id matches the object's current id.
        statement.bindLong(9, entity.id);
      }
    };
    this.deleteBySubmissionQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite ignores case in table names, so media here is the `Media` table. The submission
        // must match exactly, so only that submission's rows are deleted.
        final String _query = "DELETE FROM media WHERE submission = ?";
        return _query;
      }
    };
    this.deleteByUidQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM media WHERE uid = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteBySubmission(String submission) {
    // Room check that throws if this blocking call is made while a suspending transaction is in
    // progress.
    this.database.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement, or a fresh one if another caller holds it,
    // and the release in the finally below unlocks it again.
    final SupportSQLiteStatement _stmt = this.deleteBySubmissionQuery.acquire();
    // A null submission binds NULL, and since submission = NULL is never true in SQL, the delete
    // then removes no rows.
    if (submission == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, submission);
    }
    // The delete is committed only if setTransactionSuccessful is reached. If executeUpdateDelete
    // throws, endTransaction rolls the delete back.
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Released after the transaction ends, so the shared statement is unlocked even when the
      // delete throws.
      this.deleteBySubmissionQuery.release(_stmt);
    }
  }

  @Override
  public List<Media> findBySubmission(String submission) {
    // The query object comes from Room's pool with one bind slot. It goes back to the pool through
    // release in the finally and must not be touched afterwards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM media WHERE submission = ?", 1);
    if (submission == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, submission);
    }
    this.database.assertNotSuspendingTransaction();
    // false asks for the cursor as it comes, without copying it into memory first, and null passes
    // no cancellation signal.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Column indexes are found once by name, so the column order of SELECT * does not matter. A
      // missing column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfSubmission = CursorUtil.getColumnIndexOrThrow(_cursor, "submission");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfSubmitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_date");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      // getCount sizes the list ahead of time. When nothing matches, including for a null
      // submission, the result is an empty list, never null.
      final List<Media> _result = new ArrayList<Media>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Media _item;
        _item = new Media();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // Each text column is read only after isNull, so SQL NULL becomes Java null rather than a
        // string read from a null cell.
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.uid = null;
        } else {
          _item.uid = _cursor.getString(_cursorIndexOfUid);
        }
        if (_cursor.isNull(_cursorIndexOfSubmission)) {
          _item.submission = null;
        } else {
          _item.submission = _cursor.getString(_cursorIndexOfSubmission);
        }
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _item.filename = null;
        } else {
          _item.filename = _cursor.getString(_cursorIndexOfFilename);
        }
        if (_cursor.isNull(_cursorIndexOfCaption)) {
          _item.caption = null;
        } else {
          _item.caption = _cursor.getString(_cursorIndexOfCaption);
        }
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _item.mediaType = null;
        } else {
          _item.mediaType = _cursor.getString(_cursorIndexOfMediaType);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSubmitDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSubmitDate);
        }
        // The stored string, or null when the column is NULL, is given to DateConverter to rebuild
        // the submit date.
        _item.submitDate = DateConverter.toDate(_tmp);
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _item.url = null;
        } else {
          _item.url = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, both on return and when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Media findByFilename(String filename) {
    // A null filename binds NULL, which never matches, so the method returns null and upsert then
    // inserts a new row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM media WHERE filename = ? LIMIT 1", 1);
    if (filename == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, filename);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfSubmission = CursorUtil.getColumnIndexOrThrow(_cursor, "submission");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfSubmitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_date");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final Media _result;
      // moveToFirst is false when no row matched, which gives a null result rather than an empty
      // Media.
      if(_cursor.moveToFirst()) {
        _result = new Media();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _result.uid = null;
        } else {
          _result.uid = _cursor.getString(_cursorIndexOfUid);
        }
        if (_cursor.isNull(_cursorIndexOfSubmission)) {
          _result.submission = null;
        } else {
          _result.submission = _cursor.getString(_cursorIndexOfSubmission);
        }
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _result.filename = null;
        } else {
          _result.filename = _cursor.getString(_cursorIndexOfFilename);
        }
        if (_cursor.isNull(_cursorIndexOfCaption)) {
          _result.caption = null;
        } else {
          _result.caption = _cursor.getString(_cursorIndexOfCaption);
        }
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _result.mediaType = null;
        } else {
          _result.mediaType = _cursor.getString(_cursorIndexOfMediaType);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSubmitDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSubmitDate);
        }
        _result.submitDate = DateConverter.toDate(_tmp);
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _result.url = null;
        } else {
          _result.url = _cursor.getString(_cursorIndexOfUrl);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(Media media) {
    // Each insert runs in its own transaction. An exception thrown by the adapter skips
    // setTransactionSuccessful, so endTransaction rolls the insert back.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertAdapter.insert(media);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void update(Media media) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handle runs the UPDATE for this one Media and returns how many rows changed. That count is
      // not used here, so a Media whose id has no row changes nothing and raises no error.
      // Example: upsert found row 7, so this rewrites row 7 with the new uid and submit date.
      this.updateAdapter.handle(media);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Empty because DateConverter is reached only through static calls, so no converter instance has
  // to be supplied for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
