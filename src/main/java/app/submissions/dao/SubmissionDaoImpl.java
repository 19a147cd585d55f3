/*
 * Implements SubmissionDao on top of Room. Inserts and deletes go through adapters built once in
 * the constructor, and each runs in its own transaction. findByUid and getAll take a pooled query,
 * map cursor rows onto new Submission objects, and then close the cursor and release the query.
 * Text fields keep SQL NULL as Java null. images is stored as an integer, latitude and longitude
 * as doubles, and the submit date as a string made by DateConverter. Deletes match on the object's
 * id and not on its uid, and a uid lookup with no match returns null.
 */
package app.submissions.dao;

import android.database.Cursor;

import com.belbeza.lucid.mobile.app.views.submissions.model.Submission;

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
 * Concrete SubmissionDao. Every public method opens its own cursor or transaction on the shared
 * database, so no call order between them is required.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SubmissionDaoImpl implements SubmissionDao {
  // The database that all adapters, queries and transactions of this class are bound to.
  private final RoomDatabase database;

  // Built once and reused for every insert, with its statement compiled against the database given
  // to the constructor.
  private final EntityInsertionAdapter<Submission> insertAdapter;

  // Used by delete, and matches rows by the id field alone.
  private final EntityDeletionOrUpdateAdapter<Submission> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<Submission> updateAdapter;

  private final SharedSQLiteStatement deleteByUidQuery;

  public SubmissionDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // INSERT OR REPLACE means a unique-key clash deletes the old row and writes this one, so the
    // insert never fails on a duplicate. nullif(?, 0) binds an id of 0 as NULL, so SQLite chooses
    // a new key when id is an integer primary key. Example: a Submission with id 0 becomes a new
    // row, while one with id 3 replaces an existing row 3.
    this.insertAdapter = new EntityInsertionAdapter<Submission>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Submission` (`id`,`uid`,`species`,`message`,`images`,`selections`,`latitude`,`longitude`,`contact_email`,`contact_name`,`device_identifier`,`user_agent`,`submit_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Submission entity) {
        // Parameter numbers follow the thirteen columns of createQuery in order: images is 5,
        // latitude and longitude are 7 and 8, and submit_date is 13.
        statement.bindLong(1, entity.id);
        // bindString does not accept null, so each text field is checked and a null value is sent
        // with bindNull.
        if (entity.uid == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.uid);
        }
        if (entity.species == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.species);
        }
        if (entity.message == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.message);
        }
        // images, latitude and longitude are bound directly, with no null branch, through bindLong
        // and bindDouble.
        statement.bindLong(5, entity.images);
        if (entity.selections == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.selections);
        }
        statement.bindDouble(7, entity.latitude);
        statement.bindDouble(8, entity.longitude);
        if (entity.contactEmail == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.contactEmail);
        }
        if (entity.contactName == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.contactName);
        }
        if (entity.deviceIdentifier == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.deviceIdentifier);
        }
        if (entity.userAgent == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.userAgent);
        }
        // The submit date goes through DateConverter first, and a null string from it is stored as
        // SQL NULL.
        final String _tmp = DateConverter.fromDate(entity.submitDate);
        if (_tmp == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp);
        }
      }
    };
    // Deletes by id only. A Submission whose id is 0, or is not in the table, removes no row,
    // whatever its uid.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Submission>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Submission` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Submission entity) {
        statement.bindLong(1, entity.id);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Submission>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Submission` SET `id` = ?,`uid` = ?,`species` = ?,`message` = ?,`images` = ?,`selections` = ?,`latitude` = ?,`longitude` = ?,`contact_email` = ?,`contact_name` = ?,`device_identifier` = ?,`user_agent` = ?,`submit_date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Submission entity) {
        statement.bindLong(1, entity.id);
        if (entity.uid == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.uid);
        }
        if (entity.species == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.species);
        }
        if (entity.message == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.message);
        }
        statement.bindLong(5, entity.images);
        if (entity.selections == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.selections);
        }
        statement.bindDouble(7, entity.latitude);
        statement.bindDouble(8, entity.longitude);
        if (entity.contactEmail == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.contactEmail);
        }
        if (entity.contactName == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.contactName);
        }
        if (entity.deviceIdentifier == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.deviceIdentifier);
        }
        if (entity.userAgent == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.userAgent);
        }
        final String _tmp = DateConverter.fromDate(entity.submitDate);
        if (_tmp == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp);
        }
        statement.bindLong(14, entity.id);
      }
    };
    this.deleteByUidQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM submission WHERE uid = ?";
        return _query;
      }
    };
  }

  // The insert runs in its own transaction. It is committed only when setTransactionSuccessful is
  // reached, and otherwise endTransaction rolls it back.
  @Override
  public void insert(Submission submission) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertAdapter.insert(submission);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public Submission findByUid(String uid) {
    // The uid must match exactly. LIMIT 1 without ORDER BY leaves unfixed which of several
    // matches is returned. SQLite ignores case in the table name, so submission is the
    // `Submission` table.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM submission WHERE uid = ? LIMIT 1", 1);
    // A null uid binds NULL, which uid = NULL never matches, so the method then returns null.
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    // Room check that throws if this blocking read is made while a suspending transaction is in
    // progress.
    this.database.assertNotSuspendingTransaction();
    // false returns the cursor without first copying it into memory, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Indexes are found once by column name, so the column order of SELECT * does not matter. A
      // missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfSpecies = CursorUtil.getColumnIndexOrThrow(_cursor, "species");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfSelections = CursorUtil.getColumnIndexOrThrow(_cursor, "selections");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_email");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_name");
      final int _cursorIndexOfDeviceIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "device_identifier");
      final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_agent");
      final int _cursorIndexOfSubmitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_date");
      final Submission _result;
      // moveToFirst is false when no row matched, which gives a null result rather than an empty
      // Submission.
      if(_cursor.moveToFirst()) {
        _result = new Submission();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _result.uid = null;
        } else {
          _result.uid = _cursor.getString(_cursorIndexOfUid);
        }
        if (_cursor.isNull(_cursorIndexOfSpecies)) {
          _result.species = null;
        } else {
          _result.species = _cursor.getString(_cursorIndexOfSpecies);
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _result.message = null;
        } else {
          _result.message = _cursor.getString(_cursorIndexOfMessage);
        }
        // The numeric fields use getInt and getDouble, matching the bindLong and bindDouble calls
        // the insert uses for them.
        _result.images = _cursor.getInt(_cursorIndexOfImages);
        if (_cursor.isNull(_cursorIndexOfSelections)) {
          _result.selections = null;
        } else {
          _result.selections = _cursor.getString(_cursorIndexOfSelections);
        }
        _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        if (_cursor.isNull(_cursorIndexOfContactEmail)) {
          _result.contactEmail = null;
        } else {
          _result.contactEmail = _cursor.getString(_cursorIndexOfContactEmail);
        }
        if (_cursor.isNull(_cursorIndexOfContactName)) {
          _result.contactName = null;
        } else {
          _result.contactName = _cursor.getString(_cursorIndexOfContactName);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceIdentifier)) {
          _result.deviceIdentifier = null;
        } else {
          _result.deviceIdentifier = _cursor.getString(_cursorIndexOfDeviceIdentifier);
        }
        if (_cursor.isNull(_cursorIndexOfUserAgent)) {
          _result.userAgent = null;
        } else {
          _result.userAgent = _cursor.getString(_cursorIndexOfUserAgent);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSubmitDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSubmitDate);
        }
        // The stored string, or null when the column is NULL, is given to DateConverter to rebuild
        // the submit date.
        _result.submitDate = DateConverter.toDate(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, both on return and when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Only the id of the argument decides which row goes, through deleteAdapter's WHERE id = ?. The
  // other fields, uid included, play no part.
  @Override
  public void delete(Submission submission) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is not used here. A Submission with no
      // matching id deletes nothing and raises no error.
      this.deleteAdapter.handle(submission);
      this.database.setTransactionSuccessful();
    } finally {
      // Without a preceding setTransactionSuccessful, which is skipped when handle throws,
      // endTransaction rolls the delete back.
      this.database.endTransaction();
    }
  }

  @Override
  public List<Submission> getAll() {
    // The query has no parameters, so it is taken from the pool with a bind count of 0. With no
    // ORDER BY, the list follows whatever order SQLite returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM submission", 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfSpecies = CursorUtil.getColumnIndexOrThrow(_cursor, "species");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
      final int _cursorIndexOfSelections = CursorUtil.getColumnIndexOrThrow(_cursor, "selections");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_email");
      final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_name");
      final int _cursorIndexOfDeviceIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "device_identifier");
      final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "user_agent");
      final int _cursorIndexOfSubmitDate = CursorUtil.getColumnIndexOrThrow(_cursor, "submit_date");
      // getCount sizes the list ahead of time. An empty table gives an empty list, never null.
      final List<Submission> _result = new ArrayList<Submission>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // returns false after the last.
      while(_cursor.moveToNext()) {
        final Submission _item;
        _item = new Submission();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _item.uid = null;
        } else {
          _item.uid = _cursor.getString(_cursorIndexOfUid);
        }
        if (_cursor.isNull(_cursorIndexOfSpecies)) {
          _item.species = null;
        } else {
          _item.species = _cursor.getString(_cursorIndexOfSpecies);
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _item.message = null;
        } else {
          _item.message = _cursor.getString(_cursorIndexOfMessage);
        }
        // images, latitude and longitude are read with no null check, in the same way findByUid
        // reads them.
        _item.images = _cursor.getInt(_cursorIndexOfImages);
        if (_cursor.isNull(_cursorIndexOfSelections)) {
          _item.selections = null;
        } else {
          _item.selections = _cursor.getString(_cursorIndexOfSelections);
        }
        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        if (_cursor.isNull(_cursorIndexOfContactEmail)) {
          _item.contactEmail = null;
        } else {
          _item.contactEmail = _cursor.getString(_cursorIndexOfContactEmail);
        }
        if (_cursor.isNull(_cursorIndexOfContactName)) {
          _item.contactName = null;
        } else {
          _item.contactName = _cursor.getString(_cursorIndexOfContactName);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceIdentifier)) {
          _item.deviceIdentifier = null;
        } else {
          _item.deviceIdentifier = _cursor.getString(_cursorIndexOfDeviceIdentifier);
        }
        if (_cursor.isNull(_cursorIndexOfUserAgent)) {
          _item.userAgent = null;
        } else {
          _item.userAgent = _cursor.getString(_cursorIndexOfUserAgent);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSubmitDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSubmitDate);
        }
        // Each Submission gets its date back through DateConverter before it is added to the list.
        _item.submitDate = DateConverter.toDate(_tmp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released to the pool, even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because DateConverter is reached only through static calls, so no converter instance has
  // to be supplied for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
