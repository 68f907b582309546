/*
 * Reads and writes rows of the classify table through Room, mapping each row to a ClassifyEntity
 * with fifteen columns: id, type, sub_type, sub_type_name, sort and the text fields extra1 to
 * extra10. Writes use one reused insert adapter and six shared statements built in the
 * constructor, and each write runs inside its own transaction on the RoomDatabase passed in. Reads
 * use pooled queries and copy each cursor row into a new entity. The columns extra1 and extra2
 * carry a row state that the queries agree on: markForDelete sets extra2 to 'need_delete' and
 * clears extra1, markSynced writes '1' into extra1 where both are null, and findPendingDelete
 * returns the marked rows, while findByType, findBySubType, observeByType, findValid and
 * countValid skip any row with a non-null extra2. Most lookups are scoped by extra4 together with
 * type.
 */
package app.backup;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import io.reactivex.Flowable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melvetro.sbookkeeping.database.entity.ClassifyEntity;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete DAO for the classify table. Its only fields are the database handle and the statement
 * holders fixed at construction, so the methods share no changing state of their own.
 */
public final class ClassifyDaoImpl extends ClassifyDao {
  /**
   * Every query and statement runs against this database, and each write method uses it to begin,
   * mark successful and end its transaction.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and reused by both insertClassify and insertClassifies, so the single-entity and
   * list inserts write columns in exactly the same way.
   */
  private final EntityInsertionAdapter<ClassifyEntity> __insertionAdapterOfClassifyEntity;

  /**
   * Backs deleteBySubType, which matches extra4, sub_type_name and type together.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByExtra4;

  /**
   * Backs updateSort. Its placeholders run sort, type, sub_type_name, which is not the order of
   * the method's parameters.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSort;

  /**
   * Backs deleteAll, an unconditional delete of the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Backs markForDelete, which flags matching rows instead of removing them.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkForDelete;

  /**
   * Backs markSynced, the only writer here that puts a non-null value into extra1.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkSynced;

  /**
   * Backs deleteUnbound, which removes rows whose extra4 is null.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUnbound;

  /**
   * Only the SQL holders are built here. A shared statement compiles its query when it is first
   * acquired, so constructing this DAO runs no SQL.
   */
  public ClassifyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClassifyEntity = new EntityInsertionAdapter<ClassifyEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity whose id was never set is written
        // without an explicit id, while an id of 7 stays 7. OR REPLACE deletes a row that
        // conflicts on a unique or primary key and writes the new one in its place, with every
        // column taken from the entity. Null fields therefore overwrite stored values too.
        return "INSERT OR REPLACE INTO `classify` (`id`,`type`,`sub_type`,`sub_type_name`,`sort`,`extra1`,`extra2`,`extra3`,`extra4`,`extra5`,`extra6`,`extra7`,`extra8`,`extra9`,`extra10`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassifyEntity entity) {
        // Each bind index matches the column's position in the INSERT list above. Reordering
        // either side without the other writes values into the wrong columns.
        stmt.bindLong(1, entity.id);
        stmt.bindLong(2, entity.type);
        stmt.bindLong(3, entity.subType);
        // Text fields can be null, and binding a null String directly is not allowed, so each
        // nullable column gets an explicit bindNull.
        if (entity.subTypeName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.subTypeName);
        }
        // The int fields type, subType and sort are bound as longs, which holds any int value
        // without loss.
        stmt.bindLong(5, entity.sort);
        if (entity.extra1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.extra1);
        }
        if (entity.extra2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.extra2);
        }
        if (entity.extra3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.extra3);
        }
        if (entity.extra4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.extra4);
        }
        if (entity.extra5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.extra5);
        }
        if (entity.extra6 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.extra6);
        }
        if (entity.extra7 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.extra7);
        }
        if (entity.extra8 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.extra8);
        }
        if (entity.extra9 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.extra9);
        }
        if (entity.extra10 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.extra10);
        }
      }
    };
    this.__preparedStmtOfDeleteByExtra4 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // If any bound value is NULL, its comparison is never true in SQL. A null extra4 or
        // sub_type_name therefore deletes no rows.
        return "DELETE FROM classify WHERE extra4 = ? and sub_type_name = ? and type = ?";
      }
    };
    this.__preparedStmtOfUpdateSort = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new sort value. The row is matched by type and
        // sub_type_name only, so the same name under another extra4 is updated too.
        return "UPDATE classify SET sort = ? WHERE type = ? and sub_type_name = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM classify";
      }
    };
    this.__preparedStmtOfMarkForDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The row stays in the table. Setting extra2 hides it from the queries that require extra2
        // is null, and clearing extra1 puts it back into what countActive counts, even if
        // markSynced had set it to '1'.
        return "UPDATE classify SET extra2 = 'need_delete',extra1 = null WHERE extra4 = ? and type = ? and sub_type_name = ?";
      }
    };
    this.__preparedStmtOfMarkSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows with both extra1 and extra2 null change. A row already at '1' or one flagged
        // 'need_delete' is left alone, so repeated calls are harmless.
        return "UPDATE classify SET extra1 = '1' WHERE extra1 is null and extra2 is null";
      }
    };
    this.__preparedStmtOfDeleteUnbound = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Uses "is null" rather than "= ?", because an equality test against NULL would never
        // match.
        return "DELETE FROM classify WHERE extra4 is null";
      }
    };
  }

  /**
   * All fifteen columns map to longs or strings the database stores directly, so no type
   * converters are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void replaceClassifies(final List<ClassifyEntity> list) {
    // The parent method runs inside one transaction, so whatever it writes commits or rolls back
    // as a single unit.
    __db.beginTransaction();
    try {
      super.replaceClassifies(list);
      // Reached only if the parent call returns normally. On an exception, endTransaction in the
      // finally block rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Room's guard against blocking database calls made from inside a suspending transaction. It
    // runs before any work starts.
    __db.assertNotSuspendingTransaction();
    // Acquire hands out the shared compiled statement. It is released in the finally block only
    // after the transaction ends, so the next caller can reuse it; without the release, later
    // calls compile a fresh statement each time.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count is returned here but discarded, so callers cannot tell whether any
      // row was deleted.
      _stmt.executeUpdateDelete();
      // Only marks the transaction for commit. The actual commit happens in endTransaction, and if
      // the delete throws, this line is skipped and the delete rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int countActive() {
    // Counts rows whose extra1 is null, with no condition on extra2. Rows flagged by markForDelete
    // are included, because it clears extra1. Rows markSynced set to '1' are excluded. For
    // example, rows with (extra1, extra2) of (null, null), ('1', null) and (null, 'need_delete')
    // give 2.
    final String _sql = "SELECT count(id) FROM classify WHERE extra1 is null";
    // The second argument is the number of bind parameters, zero here. The query object comes from
    // a pool and is returned by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false keeps the live cursor instead of copying it into memory, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A count query always yields exactly one row, so the zero branch is only a guard against an
      // empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, so a pooled query is never
      // reused while a cursor still reads from it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countValid() {
    // Stricter than countActive: both extra1 and extra2 must be null. Using the three rows in the
    // countActive example, only (null, null) qualifies, giving 1.
    final String _sql = "SELECT count(id) FROM classify WHERE extra1 is null AND extra2 is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteBySubType(final String extra4, final String subTypeName, final int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByExtra4.acquire();
    // A null extra4 is bound as NULL, so the equality in the WHERE clause fails and nothing is
    // deleted.
    if (extra4 == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, extra4);
    }
    if (subTypeName == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, subTypeName);
    }
    // Bound third because type is the third placeholder in the DELETE. Here the parameter order
    // and placeholder order happen to agree.
    _stmt.bindLong(3, type);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByExtra4.release(_stmt);
    }
  }

  @Override
  public void deleteUnbound() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnbound.acquire();
    // Not guarded by any other state: every row with a null extra4 is deleted, whatever its type
    // or marks.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUnbound.release(_stmt);
    }
  }

  @Override
  public ClassifyEntity findBySubType(final String extra4, final String subTypeName, final int type) {
    // Rows flagged for deletion are excluded by "extra2 is null", so a marked entry cannot be
    // found here even though it is still stored.
    final String _sql = "SELECT * FROM classify WHERE extra4 = ? and sub_type_name = ? and type = ? and extra2 is null";
    // Three placeholders are declared, and each of them is bound below before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (extra4 == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, extra4);
    }
    if (subTypeName == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, subTypeName);
    }
    _statement.bindLong(3, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before reading any row. A missing column
      // throws at this point instead of yielding wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
      final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
      final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
      final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
      final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
      final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
      final ClassifyEntity _result;
      // Only the first matching row is read. If several rows share extra4, sub_type_name and type,
      // which one is returned depends on the order the database yields them.
      if (_cursor.moveToFirst()) {
        _result = new ClassifyEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.type = _cursor.getInt(_cursorIndexOfType);
        _result.subType = _cursor.getInt(_cursorIndexOfSubType);
        // Nullable text columns are checked with isNull, so a stored NULL becomes a Java null
        // rather than whatever getString would return.
        if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
          _result.subTypeName = null;
        } else {
          _result.subTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
        }
        // sort is read as a plain int, and the column is not checked for NULL.
        _result.sort = _cursor.getInt(_cursorIndexOfSort);
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _result.extra1 = null;
        } else {
          _result.extra1 = _cursor.getString(_cursorIndexOfExtra1);
        }
        if (_cursor.isNull(_cursorIndexOfExtra2)) {
          _result.extra2 = null;
        } else {
          _result.extra2 = _cursor.getString(_cursorIndexOfExtra2);
        }
        if (_cursor.isNull(_cursorIndexOfExtra3)) {
          _result.extra3 = null;
        } else {
          _result.extra3 = _cursor.getString(_cursorIndexOfExtra3);
        }
        if (_cursor.isNull(_cursorIndexOfExtra4)) {
          _result.extra4 = null;
        } else {
          _result.extra4 = _cursor.getString(_cursorIndexOfExtra4);
        }
        if (_cursor.isNull(_cursorIndexOfExtra5)) {
          _result.extra5 = null;
        } else {
          _result.extra5 = _cursor.getString(_cursorIndexOfExtra5);
        }
        if (_cursor.isNull(_cursorIndexOfExtra6)) {
          _result.extra6 = null;
        } else {
          _result.extra6 = _cursor.getString(_cursorIndexOfExtra6);
        }
        if (_cursor.isNull(_cursorIndexOfExtra7)) {
          _result.extra7 = null;
        } else {
          _result.extra7 = _cursor.getString(_cursorIndexOfExtra7);
        }
        if (_cursor.isNull(_cursorIndexOfExtra8)) {
          _result.extra8 = null;
        } else {
          _result.extra8 = _cursor.getString(_cursorIndexOfExtra8);
        }
        if (_cursor.isNull(_cursorIndexOfExtra9)) {
          _result.extra9 = null;
        } else {
          _result.extra9 = _cursor.getString(_cursorIndexOfExtra9);
        }
        if (_cursor.isNull(_cursorIndexOfExtra10)) {
          _result.extra10 = null;
        } else {
          _result.extra10 = _cursor.getString(_cursorIndexOfExtra10);
        }
      } else {
        // An empty result gives null, so callers must check for it before using the entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int maxSortOrder(final String extra4, final int type) {
    // No "extra2 is null" filter here: rows flagged for deletion still count toward the maximum.
    // For example, sorts 2 and 5 with 5 flagged still give 5.
    final String _sql = "SELECT max(sort) FROM classify WHERE extra4 = ? and type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (extra4 == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, extra4);
    }
    _statement.bindLong(2, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query returns one row even when nothing matches. In that case max(sort) is
      // SQL NULL, and the result comes from how getInt reads a null column, not from the else
      // branch.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertClassify(final ClassifyEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the upsert from the adapter. An existing row with the same key is replaced entirely,
      // not merged field by field.
      __insertionAdapterOfClassifyEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertClassifies(final List<ClassifyEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction. If one row fails, the rows written before it
      // roll back too. An empty list writes nothing and simply commits.
      __insertionAdapterOfClassifyEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ClassifyEntity> loadAll() {
    // Returns every stored row regardless of its extra1 or extra2 state. The query has no ORDER
    // BY, so the order is whatever the database yields.
    final String _sql = "SELECT * FROM classify";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
      final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
      final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
      final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
      final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
      final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
      // Sized from the row count up front, so the list does not grow while rows are added.
      final List<ClassifyEntity> _result = new ArrayList<ClassifyEntity>(_cursor.getCount());
      // A fresh cursor sits before the first row, so the first moveToNext lands on row one and the
      // loop ends when no row is left.
      while (_cursor.moveToNext()) {
        final ClassifyEntity _item;
        _item = new ClassifyEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.subType = _cursor.getInt(_cursorIndexOfSubType);
        if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
          _item.subTypeName = null;
        } else {
          _item.subTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
        }
        _item.sort = _cursor.getInt(_cursorIndexOfSort);
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _item.extra1 = null;
        } else {
          _item.extra1 = _cursor.getString(_cursorIndexOfExtra1);
        }
        if (_cursor.isNull(_cursorIndexOfExtra2)) {
          _item.extra2 = null;
        } else {
          _item.extra2 = _cursor.getString(_cursorIndexOfExtra2);
        }
        if (_cursor.isNull(_cursorIndexOfExtra3)) {
          _item.extra3 = null;
        } else {
          _item.extra3 = _cursor.getString(_cursorIndexOfExtra3);
        }
        if (_cursor.isNull(_cursorIndexOfExtra4)) {
          _item.extra4 = null;
        } else {
          _item.extra4 = _cursor.getString(_cursorIndexOfExtra4);
        }
        if (_cursor.isNull(_cursorIndexOfExtra5)) {
          _item.extra5 = null;
        } else {
          _item.extra5 = _cursor.getString(_cursorIndexOfExtra5);
        }
        if (_cursor.isNull(_cursorIndexOfExtra6)) {
          _item.extra6 = null;
        } else {
          _item.extra6 = _cursor.getString(_cursorIndexOfExtra6);
        }
        if (_cursor.isNull(_cursorIndexOfExtra7)) {
          _item.extra7 = null;
        } else {
          _item.extra7 = _cursor.getString(_cursorIndexOfExtra7);
        }
        if (_cursor.isNull(_cursorIndexOfExtra8)) {
          _item.extra8 = null;
        } else {
          _item.extra8 = _cursor.getString(_cursorIndexOfExtra8);
        }
        if (_cursor.isNull(_cursorIndexOfExtra9)) {
          _item.extra9 = null;
        } else {
          _item.extra9 = _cursor.getString(_cursorIndexOfExtra9);
        }
        if (_cursor.isNull(_cursorIndexOfExtra10)) {
          _item.extra10 = null;
        } else {
          _item.extra10 = _cursor.getString(_cursorIndexOfExtra10);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ClassifyEntity> findByType(final String extra4, final int type) {
    // Only rows with null extra2 are returned, highest sort first. For example, sorts 5, 3 and 9
    // come back as 9, 5, 3. Rows with equal sort have no defined order between them.
    final String _sql = "SELECT * FROM classify WHERE extra4 = ? and type = ? and extra2 is null ORDER BY sort DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (extra4 == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, extra4);
    }
    _statement.bindLong(2, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
      final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
      final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
      final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
      final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
      final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
      final List<ClassifyEntity> _result = new ArrayList<ClassifyEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ClassifyEntity _item;
        _item = new ClassifyEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.subType = _cursor.getInt(_cursorIndexOfSubType);
        if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
          _item.subTypeName = null;
        } else {
          _item.subTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
        }
        _item.sort = _cursor.getInt(_cursorIndexOfSort);
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _item.extra1 = null;
        } else {
          _item.extra1 = _cursor.getString(_cursorIndexOfExtra1);
        }
        if (_cursor.isNull(_cursorIndexOfExtra2)) {
          _item.extra2 = null;
        } else {
          _item.extra2 = _cursor.getString(_cursorIndexOfExtra2);
        }
        if (_cursor.isNull(_cursorIndexOfExtra3)) {
          _item.extra3 = null;
        } else {
          _item.extra3 = _cursor.getString(_cursorIndexOfExtra3);
        }
        if (_cursor.isNull(_cursorIndexOfExtra4)) {
          _item.extra4 = null;
        } else {
          _item.extra4 = _cursor.getString(_cursorIndexOfExtra4);
        }
        if (_cursor.isNull(_cursorIndexOfExtra5)) {
          _item.extra5 = null;
        } else {
          _item.extra5 = _cursor.getString(_cursorIndexOfExtra5);
        }
        if (_cursor.isNull(_cursorIndexOfExtra6)) {
          _item.extra6 = null;
        } else {
          _item.extra6 = _cursor.getString(_cursorIndexOfExtra6);
        }
        if (_cursor.isNull(_cursorIndexOfExtra7)) {
          _item.extra7 = null;
        } else {
          _item.extra7 = _cursor.getString(_cursorIndexOfExtra7);
        }
        if (_cursor.isNull(_cursorIndexOfExtra8)) {
          _item.extra8 = null;
        } else {
          _item.extra8 = _cursor.getString(_cursorIndexOfExtra8);
        }
        if (_cursor.isNull(_cursorIndexOfExtra9)) {
          _item.extra9 = null;
        } else {
          _item.extra9 = _cursor.getString(_cursorIndexOfExtra9);
        }
        if (_cursor.isNull(_cursorIndexOfExtra10)) {
          _item.extra10 = null;
        } else {
          _item.extra10 = _cursor.getString(_cursorIndexOfExtra10);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<ClassifyEntity>> observeByType(final String extra4, final int type) {
    final String _sql = "SELECT * FROM classify WHERE extra4 = ? and type = ? and extra2 is null ORDER BY sort DESC";
    // Parameters are bound once, when the Flowable is created. Every re-run of the query uses
    // those same values, so a different extra4 or type needs a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (extra4 == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, extra4);
    }
    _statement.bindLong(2, type);
    // Re-runs the query whenever the classify table changes.
    return RxRoom.createFlowable(__db, false, new String[] {"classify"}, new Callable<List<ClassifyEntity>>() {
      @Override
      public List<ClassifyEntity> call() throws Exception {
        // Runs on each emission, reading the table afresh through the same bound query object.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
          final int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
          final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
          final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
          final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
          final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
          final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
          final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
          // Same row mapping as findByType, so the observed lists hold the same entities, in the
          // same order, that a one-off findByType call would return.
          final List<ClassifyEntity> _result = new ArrayList<ClassifyEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ClassifyEntity _item;
            _item = new ClassifyEntity();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.type = _cursor.getInt(_cursorIndexOfType);
            _item.subType = _cursor.getInt(_cursorIndexOfSubType);
            if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
              _item.subTypeName = null;
            } else {
              _item.subTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
            }
            _item.sort = _cursor.getInt(_cursorIndexOfSort);
            if (_cursor.isNull(_cursorIndexOfExtra1)) {
              _item.extra1 = null;
            } else {
              _item.extra1 = _cursor.getString(_cursorIndexOfExtra1);
            }
            if (_cursor.isNull(_cursorIndexOfExtra2)) {
              _item.extra2 = null;
            } else {
              _item.extra2 = _cursor.getString(_cursorIndexOfExtra2);
            }
            if (_cursor.isNull(_cursorIndexOfExtra3)) {
              _item.extra3 = null;
            } else {
              _item.extra3 = _cursor.getString(_cursorIndexOfExtra3);
            }
            if (_cursor.isNull(_cursorIndexOfExtra4)) {
              _item.extra4 = null;
            } else {
              _item.extra4 = _cursor.getString(_cursorIndexOfExtra4);
            }
            if (_cursor.isNull(_cursorIndexOfExtra5)) {
              _item.extra5 = null;
            } else {
              _item.extra5 = _cursor.getString(_cursorIndexOfExtra5);
            }
            if (_cursor.isNull(_cursorIndexOfExtra6)) {
              _item.extra6 = null;
            } else {
              _item.extra6 = _cursor.getString(_cursorIndexOfExtra6);
            }
            if (_cursor.isNull(_cursorIndexOfExtra7)) {
              _item.extra7 = null;
            } else {
              _item.extra7 = _cursor.getString(_cursorIndexOfExtra7);
            }
            if (_cursor.isNull(_cursorIndexOfExtra8)) {
              _item.extra8 = null;
            } else {
              _item.extra8 = _cursor.getString(_cursorIndexOfExtra8);
            }
            if (_cursor.isNull(_cursorIndexOfExtra9)) {
              _item.extra9 = null;
            } else {
              _item.extra9 = _cursor.getString(_cursorIndexOfExtra9);
            }
            if (_cursor.isNull(_cursorIndexOfExtra10)) {
              _item.extra10 = null;
            } else {
              _item.extra10 = _cursor.getString(_cursorIndexOfExtra10);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The bound query is kept so the next table
          // change can run it again.
          _cursor.close();
        }
      }

      // The shared query is released only when the callable itself is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<ClassifyEntity> findPendingDelete() {
    // Matches the exact text that markForDelete writes into extra2, so the two literals must stay
    // identical for flagged rows to be found.
    final String _sql = "SELECT * FROM classify WHERE extra2 = 'need_delete'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
      final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
      final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
      final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
      final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
      final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
      final List<ClassifyEntity> _result = new ArrayList<ClassifyEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ClassifyEntity _item;
        _item = new ClassifyEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.subType = _cursor.getInt(_cursorIndexOfSubType);
        if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
          _item.subTypeName = null;
        } else {
          _item.subTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
        }
        _item.sort = _cursor.getInt(_cursorIndexOfSort);
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _item.extra1 = null;
        } else {
          _item.extra1 = _cursor.getString(_cursorIndexOfExtra1);
        }
        if (_cursor.isNull(_cursorIndexOfExtra2)) {
          _item.extra2 = null;
        } else {
          _item.extra2 = _cursor.getString(_cursorIndexOfExtra2);
        }
        if (_cursor.isNull(_cursorIndexOfExtra3)) {
          _item.extra3 = null;
        } else {
          _item.extra3 = _cursor.getString(_cursorIndexOfExtra3);
        }
        if (_cursor.isNull(_cursorIndexOfExtra4)) {
          _item.extra4 = null;
        } else {
          _item.extra4 = _cursor.getString(_cursorIndexOfExtra4);
        }
        if (_cursor.isNull(_cursorIndexOfExtra5)) {
          _item.extra5 = null;
        } else {
          _item.extra5 = _cursor.getString(_cursorIndexOfExtra5);
        }
        if (_cursor.isNull(_cursorIndexOfExtra6)) {
          _item.extra6 = null;
        } else {
          _item.extra6 = _cursor.getString(_cursorIndexOfExtra6);
        }
        if (_cursor.isNull(_cursorIndexOfExtra7)) {
          _item.extra7 = null;
        } else {
          _item.extra7 = _cursor.getString(_cursorIndexOfExtra7);
        }
        if (_cursor.isNull(_cursorIndexOfExtra8)) {
          _item.extra8 = null;
        } else {
          _item.extra8 = _cursor.getString(_cursorIndexOfExtra8);
        }
        if (_cursor.isNull(_cursorIndexOfExtra9)) {
          _item.extra9 = null;
        } else {
          _item.extra9 = _cursor.getString(_cursorIndexOfExtra9);
        }
        if (_cursor.isNull(_cursorIndexOfExtra10)) {
          _item.extra10 = null;
        } else {
          _item.extra10 = _cursor.getString(_cursorIndexOfExtra10);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ClassifyEntity> findValid() {
    // Same row filter as countValid (both extra columns null), ordered by sort descending across
    // all types and extra4 values.
    final String _sql = "SELECT * FROM classify WHERE extra2 is null and extra1 is null ORDER BY sort DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
      final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
      final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
      final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
      final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
      final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
      final List<ClassifyEntity> _result = new ArrayList<ClassifyEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ClassifyEntity _item;
        _item = new ClassifyEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.subType = _cursor.getInt(_cursorIndexOfSubType);
        if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
          _item.subTypeName = null;
        } else {
          _item.subTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
        }
        _item.sort = _cursor.getInt(_cursorIndexOfSort);
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _item.extra1 = null;
        } else {
          _item.extra1 = _cursor.getString(_cursorIndexOfExtra1);
        }
        if (_cursor.isNull(_cursorIndexOfExtra2)) {
          _item.extra2 = null;
        } else {
          _item.extra2 = _cursor.getString(_cursorIndexOfExtra2);
        }
        if (_cursor.isNull(_cursorIndexOfExtra3)) {
          _item.extra3 = null;
        } else {
          _item.extra3 = _cursor.getString(_cursorIndexOfExtra3);
        }
        if (_cursor.isNull(_cursorIndexOfExtra4)) {
          _item.extra4 = null;
        } else {
          _item.extra4 = _cursor.getString(_cursorIndexOfExtra4);
        }
        if (_cursor.isNull(_cursorIndexOfExtra5)) {
          _item.extra5 = null;
        } else {
          _item.extra5 = _cursor.getString(_cursorIndexOfExtra5);
        }
        if (_cursor.isNull(_cursorIndexOfExtra6)) {
          _item.extra6 = null;
        } else {
          _item.extra6 = _cursor.getString(_cursorIndexOfExtra6);
        }
        if (_cursor.isNull(_cursorIndexOfExtra7)) {
          _item.extra7 = null;
        } else {
          _item.extra7 = _cursor.getString(_cursorIndexOfExtra7);
        }
        if (_cursor.isNull(_cursorIndexOfExtra8)) {
          _item.extra8 = null;
        } else {
          _item.extra8 = _cursor.getString(_cursorIndexOfExtra8);
        }
        if (_cursor.isNull(_cursorIndexOfExtra9)) {
          _item.extra9 = null;
        } else {
          _item.extra9 = _cursor.getString(_cursorIndexOfExtra9);
        }
        if (_cursor.isNull(_cursorIndexOfExtra10)) {
          _item.extra10 = null;
        } else {
          _item.extra10 = _cursor.getString(_cursorIndexOfExtra10);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateSort(final String subTypeName, final int sort, final int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSort.acquire();
    // Binding follows the placeholder order, not the parameter order. For example, updateSort("a",
    // 3, 1) binds 3, then 1, then "a".
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sort);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, type);
    _argIndex = 3;
    // A null subTypeName is bound as NULL, so "sub_type_name = NULL" matches no row and nothing is
    // updated.
    if (subTypeName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, subTypeName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSort.release(_stmt);
    }
  }

  @Override
  public void markForDelete(final String extra4, final String subTypeName, final int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkForDelete.acquire();
    // extra4 goes first because it is the first placeholder in the UPDATE.
    int _argIndex = 1;
    if (extra4 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, extra4);
    }
    _argIndex = 2;
    // type is the second placeholder, even though it is the method's third parameter.
    _stmt.bindLong(_argIndex, type);
    _argIndex = 3;
    // subTypeName fills the third placeholder. A null value here, or a null extra4, makes the
    // UPDATE match nothing.
    if (subTypeName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, subTypeName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkForDelete.release(_stmt);
    }
  }

  @Override
  public void markSynced() {
    __db.assertNotSuspendingTransaction();
    // Takes no arguments, since the UPDATE has no placeholders. Every qualifying row in the table
    // is stamped in a single statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSynced.acquire();
    __db.beginTransaction();
    try {
      // Runs inside the transaction, so a failure leaves no row half-updated.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkSynced.release(_stmt);
    }
  }
}
