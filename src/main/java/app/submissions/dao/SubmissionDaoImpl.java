package app.submissions.dao;

import android.database.Cursor;

import com.belbeza.lucid.mobile.app.views.submissions.model.Submission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import converter.DateConverter;

import q1.h_2;
import q1.i_2;
import q1.j0_2;
import q1.m0_2;
import q1.p0_2;

import u1.n_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubmissionDaoImpl implements SubmissionDao {
  private final j0_2 database;

  private final i_2<Submission> insertAdapter;

  private final h_2<Submission> deleteAdapter;

  private final h_2<Submission> updateAdapter;

  private final p0_2 deleteByUidQuery;

  public SubmissionDaoImpl(j0_2 __db) {
    this.database = __db;
    this.insertAdapter = new i_2<Submission>(__db) {
      @Override
      public String e() {
        // nullif turns an id of 0 into NULL, so a Submission not yet stored does not take key 0.
        // OR REPLACE removes a row clashing on a unique or primary key and inserts this one
        // instead of failing.
        return "INSERT OR REPLACE INTO `Submission` (`id`,`uid`,`species`,`message`,`images`,`selections`,`latitude`,`longitude`,`contact_email`,`contact_name`,`device_identifier`,`user_agent`,`submit_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(n_2 statement, Submission entity) {
        statement.I(1, entity.id);
        if (entity.uid == null) {
          statement.V(2);
        } else {
          statement.u(2, entity.uid);
        }
        if (entity.species == null) {
          statement.V(3);
        } else {
          statement.u(3, entity.species);
        }
        if (entity.message == null) {
          statement.V(4);
        } else {
          statement.u(4, entity.message);
        }
        // images, latitude and longitude are bound on every path with no null branch, unlike the
        // text columns.
        statement.I(5, entity.images);
        if (entity.selections == null) {
          statement.V(6);
        } else {
          statement.u(6, entity.selections);
        }
        statement.y(7, entity.latitude);
        statement.y(8, entity.longitude);
        if (entity.contactEmail == null) {
          statement.V(9);
        } else {
          statement.u(9, entity.contactEmail);
        }
        if (entity.contactName == null) {
          statement.V(10);
        } else {
          statement.u(10, entity.contactName);
        }
        if (entity.deviceIdentifier == null) {
          statement.V(11);
        } else {
          statement.u(11, entity.deviceIdentifier);
        }
        if (entity.userAgent == null) {
          statement.V(12);
        } else {
          statement.u(12, entity.userAgent);
        }
        // The date is stored as the string from DateConverter.fromDate. The readers below convert
        // back with toDate, so both sides must share a format.
        final String _tmp = DateConverter.fromDate(entity.submitDate);
        if (_tmp == null) {
          statement.V(13);
        } else {
          statement.u(13, _tmp);
        }
      }
    };
    this.deleteAdapter = new h_2<Submission>(__db) {
      @Override
      public String e() {
        return "DELETE FROM `Submission` WHERE `id` = ?";
      }

      @Override
      public void i(n_2 statement, Submission entity) {
        statement.I(1, entity.id);
      }
    };
    this.updateAdapter = new h_2<Submission>(__db) {
      @Override
      public String e() {
        return "UPDATE OR ABORT `Submission` SET `id` = ?,`uid` = ?,`species` = ?,`message` = ?,`images` = ?,`selections` = ?,`latitude` = ?,`longitude` = ?,`contact_email` = ?,`contact_name` = ?,`device_identifier` = ?,`user_agent` = ?,`submit_date` = ? WHERE `id` = ?";
      }

      @Override
      public void i(n_2 statement, Submission entity) {
        statement.I(1, entity.id);
        if (entity.uid == null) {
          statement.V(2);
        } else {
          statement.u(2, entity.uid);
        }
        if (entity.species == null) {
          statement.V(3);
        } else {
          statement.u(3, entity.species);
        }
        if (entity.message == null) {
          statement.V(4);
        } else {
          statement.u(4, entity.message);
        }
        statement.I(5, entity.images);
        if (entity.selections == null) {
          statement.V(6);
        } else {
          statement.u(6, entity.selections);
        }
        statement.y(7, entity.latitude);
        statement.y(8, entity.longitude);
        if (entity.contactEmail == null) {
          statement.V(9);
        } else {
          statement.u(9, entity.contactEmail);
        }
        if (entity.contactName == null) {
          statement.V(10);
        } else {
          statement.u(10, entity.contactName);
        }
        if (entity.deviceIdentifier == null) {
          statement.V(11);
        } else {
          statement.u(11, entity.deviceIdentifier);
        }
        if (entity.userAgent == null) {
          statement.V(12);
        } else {
          statement.u(12, entity.userAgent);
        }
        final String _tmp = DateConverter.fromDate(entity.submitDate);
        if (_tmp == null) {
          statement.V(13);
        } else {
          statement.u(13, _tmp);
        }
        statement.I(14, entity.id);
      }
    };
    this.deleteByUidQuery = new p0_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM submission WHERE uid = ?";
        return _query;
      }
    };
  }

  // This always inserts; a Submission whose id already exists replaces that row through OR
  // REPLACE.
  @Override
  public void insert(Submission submission) {
    this.database.d();
    this.database.e();
    try {
      this.insertAdapter.j(submission);
      this.database.z();
    } finally {
      this.database.i();
    }
  }

  @Override
  public Submission findByUid(String uid) {
    // The uid must match exactly. LIMIT 1 without ORDER BY leaves unfixed which of several
    // matches is returned. SQLite ignores case in the table name, so submission is the
    // `Submission` table.
    final m0_2 _statement = m0_2.c("SELECT * FROM submission WHERE uid = ? LIMIT 1", 1);
    if (uid == null) {
      _statement.V(1);
    } else {
      _statement.u(1, uid);
    }
    this.database.d();
    final Cursor _cursor = s1.b_2.b(this.database, _statement, false, null);
    try {
      // Indexes are resolved once by column name, so SELECT * column order does not matter.
      final int _cursorIndexOfId = s1.a_2.e(_cursor, "id");
      final int _cursorIndexOfUid = s1.a_2.e(_cursor, "uid");
      final int _cursorIndexOfSpecies = s1.a_2.e(_cursor, "species");
      final int _cursorIndexOfMessage = s1.a_2.e(_cursor, "message");
      final int _cursorIndexOfImages = s1.a_2.e(_cursor, "images");
      final int _cursorIndexOfSelections = s1.a_2.e(_cursor, "selections");
      final int _cursorIndexOfLatitude = s1.a_2.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = s1.a_2.e(_cursor, "longitude");
      final int _cursorIndexOfContactEmail = s1.a_2.e(_cursor, "contact_email");
      final int _cursorIndexOfContactName = s1.a_2.e(_cursor, "contact_name");
      final int _cursorIndexOfDeviceIdentifier = s1.a_2.e(_cursor, "device_identifier");
      final int _cursorIndexOfUserAgent = s1.a_2.e(_cursor, "user_agent");
      final int _cursorIndexOfSubmitDate = s1.a_2.e(_cursor, "submit_date");
      final Submission _result;
      // moveToFirst is false on an empty result, which yields null rather than an empty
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
        // images, latitude and longitude are read without a null check, so these fields never come
        // back null here.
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
        // A NULL submit_date reaches DateConverter.toDate as null, and its handling decides
        // submitDate.
        _result.submitDate = DateConverter.toDate(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // This runs even when a read throws, so the cursor is always closed.
      _cursor.close();
      _statement.j();
    }
  }

  // Only submission.id is bound. The other fields are ignored, and an id matching no row deletes
  // nothing.
  @Override
  public void delete(Submission submission) {
    this.database.d();
    this.database.e();
    try {
      this.deleteAdapter.j(submission);
      this.database.z();
    } finally {
      this.database.i();
    }
  }

  @Override
  public List<Submission> getAll() {
    // Loads every row into memory in one list, in no fixed order since there is no ORDER BY. 0 is
    // the parameter count.
    final m0_2 _statement = m0_2.c("SELECT * FROM submission", 0);
    this.database.d();
    final Cursor _cursor = s1.b_2.b(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = s1.a_2.e(_cursor, "id");
      final int _cursorIndexOfUid = s1.a_2.e(_cursor, "uid");
      final int _cursorIndexOfSpecies = s1.a_2.e(_cursor, "species");
      final int _cursorIndexOfMessage = s1.a_2.e(_cursor, "message");
      final int _cursorIndexOfImages = s1.a_2.e(_cursor, "images");
      final int _cursorIndexOfSelections = s1.a_2.e(_cursor, "selections");
      final int _cursorIndexOfLatitude = s1.a_2.e(_cursor, "latitude");
      final int _cursorIndexOfLongitude = s1.a_2.e(_cursor, "longitude");
      final int _cursorIndexOfContactEmail = s1.a_2.e(_cursor, "contact_email");
      final int _cursorIndexOfContactName = s1.a_2.e(_cursor, "contact_name");
      final int _cursorIndexOfDeviceIdentifier = s1.a_2.e(_cursor, "device_identifier");
      final int _cursorIndexOfUserAgent = s1.a_2.e(_cursor, "user_agent");
      final int _cursorIndexOfSubmitDate = s1.a_2.e(_cursor, "submit_date");
      // The list is presized to the row count. An empty table gives an empty list, never null.
      final List<Submission> _result = new ArrayList<Submission>(_cursor.getCount());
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
        _item.submitDate = DateConverter.toDate(_tmp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.j();
    }
  }

  // Returns no converter classes; dates here go through direct DateConverter calls.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
