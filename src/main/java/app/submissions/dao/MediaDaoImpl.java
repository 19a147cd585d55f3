package app.submissions.dao;

import android.database.Cursor;

import com.belbeza.lucid.mobile.app.views.submissions.model.Media;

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
public final class MediaDaoImpl extends MediaDao {
  private final j0_2 database;

  private final i_2<Media> insertAdapter;

  private final h_2<Media> deleteAdapter;

  private final h_2<Media> updateAdapter;

  private final p0_2 deleteBySubmissionQuery;

  private final p0_2 deleteByUidQuery;

  public MediaDaoImpl(j0_2 __db) {
    this.database = __db;
    this.insertAdapter = new i_2<Media>(__db) {
      @Override
      public String e() {
        // nullif turns an id of 0 into NULL, so a Media not yet stored does not take key 0. OR
        // REPLACE deletes any row that clashes on a unique or primary key instead of failing.
        return "INSERT OR REPLACE INTO `Media` (`id`,`uid`,`submission`,`filename`,`caption`,`media_type`,`submit_date`,`url`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void i(n_2 statement, Media entity) {
        // Bind indices are 1-based and follow the column order in the SQL above: 1 id through 8
        // url.
        statement.I(1, entity.id);
        if (entity.uid == null) {
          statement.V(2);
        } else {
          statement.u(2, entity.uid);
        }
        if (entity.submission == null) {
          statement.V(3);
        } else {
          statement.u(3, entity.submission);
        }
        if (entity.filename == null) {
          statement.V(4);
        } else {
          statement.u(4, entity.filename);
        }
        if (entity.caption == null) {
          statement.V(5);
        } else {
          statement.u(5, entity.caption);
        }
        if (entity.mediaType == null) {
          statement.V(6);
        } else {
          statement.u(6, entity.mediaType);
        }
        // submit_date is stored as the string DateConverter.fromDate gives. The readers below
        // reverse it with toDate, so both must keep one format.
        final String _tmp = DateConverter.fromDate(entity.submitDate);
        if (_tmp == null) {
          statement.V(7);
        } else {
          statement.u(7, _tmp);
        }
        if (entity.url == null) {
          statement.V(8);
        } else {
          statement.u(8, entity.url);
        }
      }
    };
    this.deleteAdapter = new h_2<Media>(__db) {
      @Override
      public String e() {
        return "DELETE FROM `Media` WHERE `id` = ?";
      }

      @Override
      public void i(n_2 statement, Media entity) {
        statement.I(1, entity.id);
      }
    };
    this.updateAdapter = new h_2<Media>(__db) {
      @Override
      public String e() {
        // The row is matched by id, so update needs the stored id, as a Media returned by
        // findByFilename carries. UPDATE OR ABORT stops this statement on a constraint clash.
        return "UPDATE OR ABORT `Media` SET `id` = ?,`uid` = ?,`submission` = ?,`filename` = ?,`caption` = ?,`media_type` = ?,`submit_date` = ?,`url` = ? WHERE `id` = ?";
      }

      @Override
      public void i(n_2 statement, Media entity) {
        statement.I(1, entity.id);
        if (entity.uid == null) {
          statement.V(2);
        } else {
          statement.u(2, entity.uid);
        }
        if (entity.submission == null) {
          statement.V(3);
        } else {
          statement.u(3, entity.submission);
        }
        if (entity.filename == null) {
          statement.V(4);
        } else {
          statement.u(4, entity.filename);
        }
        if (entity.caption == null) {
          statement.V(5);
        } else {
          statement.u(5, entity.caption);
        }
        if (entity.mediaType == null) {
          statement.V(6);
        } else {
          statement.u(6, entity.mediaType);
        }
        final String _tmp = DateConverter.fromDate(entity.submitDate);
        if (_tmp == null) {
          statement.V(7);
        } else {
          statement.u(7, _tmp);
        }
        if (entity.url == null) {
          statement.V(8);
        } else {
          statement.u(8, entity.url);
        }
        // This is the same id as parameter 1, so the key itself never changes.
        statement.I(9, entity.id);
      }
    };
    this.deleteBySubmissionQuery = new p0_2(__db) {
      @Override
      public String e() {
        // SQLite ignores case in table names, so media here is the `Media` table. The submission
        // must match exactly, so only that submission's rows are deleted.
        final String _query = "DELETE FROM media WHERE submission = ?";
        return _query;
      }
    };
    this.deleteByUidQuery = new p0_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM media WHERE uid = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteBySubmission(String submission) {
    this.database.d();
    final n_2 _stmt = this.deleteBySubmissionQuery.b();
    if (submission == null) {
      _stmt.V(1);
    } else {
      _stmt.u(1, submission);
    }
    this.database.e();
    try {
      _stmt.w();
      this.database.z();
    } finally {
      this.database.i();
      this.deleteBySubmissionQuery.h(_stmt);
    }
  }

  @Override
  public List<Media> findBySubmission(String submission) {
    // There is no ORDER BY, so row order is whatever SQLite returns.
    final m0_2 _statement = m0_2.c("SELECT * FROM media WHERE submission = ?", 1);
    if (submission == null) {
      _statement.V(1);
    } else {
      _statement.u(1, submission);
    }
    this.database.d();
    final Cursor _cursor = s1.b_2.b(this.database, _statement, false, null);
    try {
      // Column indexes are resolved once by name before the loop, so the SELECT * column order
      // does not matter.
      final int _cursorIndexOfId = s1.a_2.e(_cursor, "id");
      final int _cursorIndexOfUid = s1.a_2.e(_cursor, "uid");
      final int _cursorIndexOfSubmission = s1.a_2.e(_cursor, "submission");
      final int _cursorIndexOfFilename = s1.a_2.e(_cursor, "filename");
      final int _cursorIndexOfCaption = s1.a_2.e(_cursor, "caption");
      final int _cursorIndexOfMediaType = s1.a_2.e(_cursor, "media_type");
      final int _cursorIndexOfSubmitDate = s1.a_2.e(_cursor, "submit_date");
      final int _cursorIndexOfUrl = s1.a_2.e(_cursor, "url");
      // The list is presized from the row count. No matching rows gives an empty list, never null.
      final List<Media> _result = new ArrayList<Media>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Media _item;
        _item = new Media();
        _item.id = _cursor.getInt(_cursorIndexOfId);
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
        // A NULL submit_date goes to DateConverter.toDate as null, and that method decides what
        // submitDate becomes.
        if (_cursor.isNull(_cursorIndexOfSubmitDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSubmitDate);
        }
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
      // This runs even if a read throws, so the cursor is always closed.
      _cursor.close();
      _statement.j();
    }
  }

  @Override
  public Media findByFilename(String filename) {
    // LIMIT 1 has no ORDER BY, so when several rows match, which one is returned is not fixed.
    final m0_2 _statement = m0_2.c("SELECT * FROM media WHERE filename = ? LIMIT 1", 1);
    if (filename == null) {
      _statement.V(1);
    } else {
      _statement.u(1, filename);
    }
    this.database.d();
    final Cursor _cursor = s1.b_2.b(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = s1.a_2.e(_cursor, "id");
      final int _cursorIndexOfUid = s1.a_2.e(_cursor, "uid");
      final int _cursorIndexOfSubmission = s1.a_2.e(_cursor, "submission");
      final int _cursorIndexOfFilename = s1.a_2.e(_cursor, "filename");
      final int _cursorIndexOfCaption = s1.a_2.e(_cursor, "caption");
      final int _cursorIndexOfMediaType = s1.a_2.e(_cursor, "media_type");
      final int _cursorIndexOfSubmitDate = s1.a_2.e(_cursor, "submit_date");
      final int _cursorIndexOfUrl = s1.a_2.e(_cursor, "url");
      final Media _result;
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
        // No match gives null, which upsert treats as a new file and inserts.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.j();
    }
  }

  @Override
  public void insert(Media media) {
    this.database.d();
    this.database.e();
    try {
      this.insertAdapter.j(media);
      this.database.z();
    } finally {
      this.database.i();
    }
  }

  @Override
  public void update(Media media) {
    this.database.d();
    this.database.e();
    try {
      this.updateAdapter.j(media);
      this.database.z();
    } finally {
      this.database.i();
    }
  }

  // Returns no converter classes; dates in this class go through direct DateConverter calls.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
