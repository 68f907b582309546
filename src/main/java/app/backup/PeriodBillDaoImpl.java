/*
 * Maps rows of the periodBill SQLite table to PeriodBIllEntity objects through the Room runtime,
 * offering upserts, hard deletes, soft-delete marking, backup-flag updates and reads. Writes bind
 * their arguments into a statement held by one of the shared-statement fields, run it inside its
 * own transaction and hand the statement back. Reads bind into a pooled query, walk a cursor and
 * copy each column into a new entity. Two columns carry the sync state that ties the methods
 * together: extra1 set to 'need_delete' marks a row for deletion without removing it, and
 * is_backup 0 marks a row not yet backed up. The update methods other than updatePeriodSyncSuc
 * reset is_backup to 0, updatePeriodSyncSuc sets it to 1 for unmarked rows, and the list and count
 * queries filter on both columns so marked rows leave the normal listing but are still found by
 * listPeriodNeedDelete.
 */
package app.backup;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melvetro.sbookkeeping.database.dao.PeriodBillDao;
import com.melvetro.sbookkeeping.database.entity.PeriodBIllEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every field is built once in the constructor and reused for the life of the object. The instance
 * holds no row data of its own, so all state that methods share lives in the database.
 */
public final class PeriodBillDaoImpl implements PeriodBillDao {
  /**
   * Database that every statement and query runs against; its transaction calls wrap each write
   * below.
   */
  private final RoomDatabase __db;

  /**
   * Upsert adapter used by both insert overloads; the order in which it binds values must match
   * the column list in its SQL.
   */
  private final EntityInsertionAdapter<PeriodBIllEntity> __insertionAdapterOfPeriodBIllEntity;

  /**
   * Hard delete of every row with a given period_id, used by deletePeriodBill.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePeriodBill;

  /**
   * Hard delete keyed on book, sub type name and type together, used by deletePeriodBillWithName.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePeriodBillWithName;

  /**
   * Hard delete of every row belonging to one book.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePeriodBillBookId;

  /**
   * Stores a new last_bill_date for a period and clears is_backup in the same statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePeriodBill;

  /**
   * Deletes every row of the table with no filter.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * Soft-delete mark applied to every row of one book.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePeriodNeedDeleteInBook;

  /**
   * Sets is_backup to 1, but only for rows that are unmarked and still pending.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePeriodSyncSuc;

  /**
   * Soft-delete mark for the rows of one period_id, used by the one-argument
   * updatePeriodNeedDelete.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePeriodNeedDelete;

  /**
   * Soft-delete mark matched on book, sub type name and type; the suffix keeps it apart from the
   * field that serves the one-argument overload.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePeriodNeedDelete_1;

  /**
   * Only builds the adapter and statement holders around the given database; nothing here runs
   * SQL, as each holder supplies its text through createQuery.
   */
  public PeriodBillDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPeriodBIllEntity = new EntityInsertionAdapter<PeriodBIllEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes this an upsert: a row that clashes on a primary or unique key is
        // removed and the new one written in its place. nullif(?, 0) turns an id of 0 into NULL,
        // so an entity whose id was never set is not stored under the literal key 0; for example
        // id 0 binds NULL while id 7 binds 7.
        return "INSERT OR REPLACE INTO `periodBill` (`id`,`period_id`,`create_date`,`remarks`,`type`,`typeName`,`sub_type`,`sub_type_name`,`money`,`start_date`,`repeat`,`repeat_end_date`,`book_id`,`last_bill_date`,`is_backup`,`extra1`,`extra2`,`extra3`,`extra4`,`extra5`,`extra6`,`extra7`,`extra8`,`extra9`,`extra10`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PeriodBIllEntity value) {
        // Parameter numbers 1 to 25 follow the column list in createQuery one for one; adding or
        // moving a column means renumbering every later bind.
        stmt.bindLong(1, value.id);
        // String fields bind NULL explicitly when null because bindString rejects null; primitive
        // fields such as createDate and money always bind a value.
        if (value.periodId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.periodId);
        }
        stmt.bindLong(3, value.createDate);
        if (value.remarks == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.remarks);
        }
        stmt.bindLong(5, value.type);
        if (value.typeName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.typeName);
        }
        stmt.bindLong(7, value.subType);
        if (value.subTypeName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.subTypeName);
        }
        stmt.bindDouble(9, value.money);
        stmt.bindLong(10, value.startDate);
        stmt.bindLong(11, value.repeat);
        stmt.bindLong(12, value.repeatEndDate);
        if (value.book_id == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.book_id);
        }
        // The entity field lastDillDate feeds the last_bill_date column; every read path maps that
        // column back into the same field.
        stmt.bindLong(14, value.lastDillDate);
        stmt.bindLong(15, value.isBackup);
        // extra1 through extra10 are bound as text. extra1 is the column the soft-delete and sync
        // queries test against 'need_delete' and NULL, so an entity inserted with extra1 already
        // set stays out of listPeriodBill.
        if (value.extra1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.extra1);
        }
        if (value.extra2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.extra2);
        }
        if (value.extra3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.extra3);
        }
        if (value.extra4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.extra4);
        }
        if (value.extra5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.extra5);
        }
        if (value.extra6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.extra6);
        }
        if (value.extra7 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.extra7);
        }
        if (value.extra8 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.extra8);
        }
        if (value.extra9 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.extra9);
        }
        if (value.extra10 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.extra10);
        }
      }
    };
    // A null period_id bound here matches nothing, because period_id = NULL is never true in SQL;
    // the same holds for every statement in this class that filters on a bound value.
    this.__preparedStmtOfDeletePeriodBill = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM periodBill WHERE period_id = ?";
        return _query;
      }
    };
    // All three conditions must hold, so a row of the same book and type but another sub type name
    // is kept.
    this.__preparedStmtOfDeletePeriodBillWithName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM periodBill WHERE book_id = ? and sub_type_name = ? and type = ?";
        return _query;
      }
    };
    // Removes rows of the book whatever their mark or backup state.
    this.__preparedStmtOfDeletePeriodBillBookId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM periodBill WHERE book_id = ?";
        return _query;
      }
    };
    // Resetting is_backup together with the date puts the row back into listPeriodBillUnBackUp and
    // both unbacked counts.
    this.__preparedStmtOfUpdatePeriodBill = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE periodBill SET last_bill_date = ?,is_backup = 0 WHERE period_id = ?";
        return _query;
      }
    };
    // No WHERE clause: marked and unmarked, backed-up and pending rows are all removed.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM periodBill";
        return _query;
      }
    };
    // Marks rather than deletes and clears is_backup, so while marked the rows leave
    // listPeriodBill but appear in listPeriodNeedDelete and countUnBackUp.
    this.__preparedStmtOfUpdatePeriodNeedDeleteInBook = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE periodBill SET extra1 = 'need_delete',is_backup = 0 WHERE book_id = ?";
        return _query;
      }
    };
    // Rows marked 'need_delete' are skipped and keep is_backup 0. For example, of three pending
    // rows where one is marked, two become 1 and the marked one is still counted by countUnBackUp.
    this.__preparedStmtOfUpdatePeriodSyncSuc = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE periodBill SET is_backup = 1 WHERE extra1 is null and is_backup = 0";
        return _query;
      }
    };
    // Marks every row sharing the period_id, not just one.
    this.__preparedStmtOfUpdatePeriodNeedDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE periodBill SET extra1 = 'need_delete',is_backup = 0 WHERE period_id = ?";
        return _query;
      }
    };
    // Same mark as the book-wide statement, narrowed to one sub type name and type inside the
    // book.
    this.__preparedStmtOfUpdatePeriodNeedDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE periodBill SET extra1 = 'need_delete',is_backup = 0 WHERE book_id = ? and sub_type_name = ? AND type = ?";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list in one transaction: if any row fails, setTransactionSuccessful is never
   * reached and endTransaction rolls back every row of the list, so none of them persist. An empty
   * list commits an empty transaction.
   */
  @Override
  public void insert(List<PeriodBIllEntity> bills) {
    // Throws when called while a suspending Room transaction is active on this thread, keeping
    // this blocking call out of it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPeriodBIllEntity.insert(bills);
      __db.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction is always closed; without the success flag set above,
      // closing it commits nothing.
      __db.endTransaction();
    }
  }

  /**
   * Single-entity upsert with the same transaction pattern as the list overload; a clash on a
   * unique key replaces the stored row.
   */
  @Override
  public void insert(PeriodBIllEntity bills) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPeriodBIllEntity.insert(bills);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the rows outright instead of marking them, so they never reach listPeriodNeedDelete.
   */
  @Override
  public void deletePeriodBill(String period_id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached statement when it is free, or a fresh one when it is already in
    // use, so concurrent callers do not share bindings.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePeriodBill.acquire();
    int _argIndex = 1;
    if (period_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, period_id);
    }
    // The statement runs inside the transaction; if it throws, the success flag is never set and
    // the change is rolled back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction in finally so the statement goes back to its holder for
      // reuse on every path, success or failure.
      __preparedStmtOfDeletePeriodBill.release(_stmt);
    }
  }

  /**
   * Binds book, sub type name and the numeric type in the order of the three placeholders; type is
   * widened to long for bindLong.
   */
  @Override
  public void deletePeriodBillWithName(String bookId, String subTypeName, int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePeriodBillWithName.acquire();
    int _argIndex = 1;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    // _argIndex is reassigned for each placeholder, so these numbers must stay in the order the
    // placeholders appear in the SQL.
    _argIndex = 2;
    if (subTypeName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, subTypeName);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, type);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePeriodBillWithName.release(_stmt);
    }
  }

  /**
   * Runs in its own transaction, so it commits or rolls back alone rather than together with any
   * other call here.
   */
  @Override
  public void deletePeriodBillBookId(String bookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePeriodBillBookId.acquire();
    int _argIndex = 1;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePeriodBillBookId.release(_stmt);
    }
  }

  /**
   * Parameter order differs from the signature: lastBillDate fills the SET placeholder first and
   * period_id the WHERE placeholder second. With period_id "p1" and lastBillDate 500, every row of
   * "p1" gets last_bill_date 500 and is_backup 0.
   */
  @Override
  public void updatePeriodBill(String period_id, long lastBillDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePeriodBill.acquire();
    int _argIndex = 1;
    // Bound with bindLong, so the date is stored as an integer, matching how the read paths fetch
    // it with getLong.
    _stmt.bindLong(_argIndex, lastBillDate);
    _argIndex = 2;
    if (period_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, period_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePeriodBill.release(_stmt);
    }
  }

  /**
   * Empties the table in one statement inside a transaction; there are no placeholders, so nothing
   * is bound.
   */
  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  /**
   * Marks every row of the book; rows that are already marked are rewritten with the same values.
   */
  @Override
  public void updatePeriodNeedDeleteInBook(String bookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePeriodNeedDeleteInBook.acquire();
    int _argIndex = 1;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePeriodNeedDeleteInBook.release(_stmt);
    }
  }

  /**
   * Flips the pending flag on whatever rows match at the moment it runs, including rows written
   * after listPeriodBillUnBackUp was last read.
   */
  @Override
  public void updatePeriodSyncSuc() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePeriodSyncSuc.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePeriodSyncSuc.release(_stmt);
    }
  }

  /**
   * Marks by period_id; the overload below takes book, sub type name and type instead and uses its
   * own statement holder.
   */
  @Override
  public void updatePeriodNeedDelete(String period_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePeriodNeedDelete.acquire();
    int _argIndex = 1;
    if (period_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, period_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePeriodNeedDelete.release(_stmt);
    }
  }

  /**
   * Binds in placeholder order: book first, sub type name second, type third.
   */
  @Override
  public void updatePeriodNeedDelete(String bookId, String subTypeName, int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePeriodNeedDelete_1.acquire();
    int _argIndex = 1;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    if (subTypeName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, subTypeName);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, type);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePeriodNeedDelete_1.release(_stmt);
    }
  }

  /**
   * Lists rows not marked for deletion, newest create_date first, whatever their backup state. An
   * empty table gives an empty list, never null.
   */
  @Override
  public List<PeriodBIllEntity> listPeriodBill() {
    final String _sql = "SELECT * FROM periodBill WHERE extra1 is null ORDER BY create_date DESC";
    // Pooled query with zero argument slots; it must be released once the cursor is closed, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query runs to completion on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so the mapping does not
      // depend on the column order SELECT * returns; a missing column throws here before any row
      // is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfRepeatEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_end_date");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfLastDillDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_bill_date");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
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
      // Sized to the row count up front so the list does not need to grow while it is filled.
      final List<PeriodBIllEntity> _result = new ArrayList<PeriodBIllEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PeriodBIllEntity _item;
        _item = new PeriodBIllEntity();
        // id, the dates, type, subType, repeat and isBackup are primitives read directly; only
        // text columns go through an isNull check first.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfPeriodId)) {
          _item.periodId = null;
        } else {
          _item.periodId = _cursor.getString(_cursorIndexOfPeriodId);
        }
        _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _item.remarks = null;
        } else {
          _item.remarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        _item.type = _cursor.getInt(_cursorIndexOfType);
        if (_cursor.isNull(_cursorIndexOfTypeName)) {
          _item.typeName = null;
        } else {
          _item.typeName = _cursor.getString(_cursorIndexOfTypeName);
        }
        _item.subType = _cursor.getInt(_cursorIndexOfSubType);
        if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
          _item.subTypeName = null;
        } else {
          _item.subTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
        }
        _item.money = _cursor.getDouble(_cursorIndexOfMoney);
        _item.startDate = _cursor.getLong(_cursorIndexOfStartDate);
        _item.repeat = _cursor.getInt(_cursorIndexOfRepeat);
        _item.repeatEndDate = _cursor.getLong(_cursorIndexOfRepeatEndDate);
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.book_id = null;
        } else {
          _item.book_id = _cursor.getString(_cursorIndexOfBookId);
        }
        // last_bill_date lands in lastDillDate, mirroring the bind in the insertion adapter.
        _item.lastDillDate = _cursor.getLong(_cursorIndexOfLastDillDate);
        _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        // extra1 is always null here because of the WHERE clause, yet it is copied like the other
        // extras.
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
      // The cursor is closed before the query goes back to its pool, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pending rows: unmarked and with is_backup 0, newest first. This is the same set
   * updatePeriodSyncSuc flips to 1, so reading this list and then calling that method covers the
   * same rows unless writes happen in between.
   */
  @Override
  public List<PeriodBIllEntity> listPeriodBillUnBackUp() {
    final String _sql = "SELECT * FROM periodBill WHERE extra1 is null and is_backup = 0 ORDER BY create_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfRepeatEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_end_date");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfLastDillDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_bill_date");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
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
      final List<PeriodBIllEntity> _result = new ArrayList<PeriodBIllEntity>(_cursor.getCount());
      // Each row becomes a fresh entity; nothing is reused between iterations.
      while(_cursor.moveToNext()) {
        final PeriodBIllEntity _item;
        _item = new PeriodBIllEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfPeriodId)) {
          _item.periodId = null;
        } else {
          _item.periodId = _cursor.getString(_cursorIndexOfPeriodId);
        }
        _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _item.remarks = null;
        } else {
          _item.remarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        _item.type = _cursor.getInt(_cursorIndexOfType);
        if (_cursor.isNull(_cursorIndexOfTypeName)) {
          _item.typeName = null;
        } else {
          _item.typeName = _cursor.getString(_cursorIndexOfTypeName);
        }
        _item.subType = _cursor.getInt(_cursorIndexOfSubType);
        if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
          _item.subTypeName = null;
        } else {
          _item.subTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
        }
        _item.money = _cursor.getDouble(_cursorIndexOfMoney);
        _item.startDate = _cursor.getLong(_cursorIndexOfStartDate);
        _item.repeat = _cursor.getInt(_cursorIndexOfRepeat);
        _item.repeatEndDate = _cursor.getLong(_cursorIndexOfRepeatEndDate);
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.book_id = null;
        } else {
          _item.book_id = _cursor.getString(_cursorIndexOfBookId);
        }
        _item.lastDillDate = _cursor.getLong(_cursorIndexOfLastDillDate);
        _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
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

  /**
   * Rows whose extra1 is exactly 'need_delete', with no ORDER BY, so their order is whatever
   * SQLite returns. A row whose extra1 holds any other text is found neither here nor by
   * listPeriodBill.
   */
  @Override
  public List<PeriodBIllEntity> listPeriodNeedDelete() {
    final String _sql = "SELECT * FROM periodBill WHERE extra1 = 'need_delete'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfRepeatEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_end_date");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfLastDillDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_bill_date");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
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
      final List<PeriodBIllEntity> _result = new ArrayList<PeriodBIllEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PeriodBIllEntity _item;
        _item = new PeriodBIllEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfPeriodId)) {
          _item.periodId = null;
        } else {
          _item.periodId = _cursor.getString(_cursorIndexOfPeriodId);
        }
        _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _item.remarks = null;
        } else {
          _item.remarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        _item.type = _cursor.getInt(_cursorIndexOfType);
        if (_cursor.isNull(_cursorIndexOfTypeName)) {
          _item.typeName = null;
        } else {
          _item.typeName = _cursor.getString(_cursorIndexOfTypeName);
        }
        _item.subType = _cursor.getInt(_cursorIndexOfSubType);
        if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
          _item.subTypeName = null;
        } else {
          _item.subTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
        }
        _item.money = _cursor.getDouble(_cursorIndexOfMoney);
        _item.startDate = _cursor.getLong(_cursorIndexOfStartDate);
        _item.repeat = _cursor.getInt(_cursorIndexOfRepeat);
        _item.repeatEndDate = _cursor.getLong(_cursorIndexOfRepeatEndDate);
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.book_id = null;
        } else {
          _item.book_id = _cursor.getString(_cursorIndexOfBookId);
        }
        _item.lastDillDate = _cursor.getLong(_cursorIndexOfLastDillDate);
        _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        // Always the 'need_delete' text for rows of this query, copied into the entity like the
        // other extras.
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

  /**
   * Returns last_bill_date of the first matching row, or 0 when no row has that period_id, so a
   * caller cannot tell a missing period from a stored 0. Several rows sharing the period_id have
   * no fixed order here since there is no ORDER BY.
   */
  @Override
  public long getLastBillDate(String period_id) {
    final String _sql = "SELECT last_bill_date FROM periodBill WHERE period_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (period_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, period_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // Column 0 is the only column selected.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same single-row rule as getLastBillDate, but builds a full entity and returns null when
   * nothing matches; marked rows are returned too since extra1 is not filtered.
   */
  @Override
  public PeriodBIllEntity getPeriodBill(String period_id) {
    final String _sql = "SELECT * FROM periodBill WHERE period_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (period_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, period_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
      final int _cursorIndexOfRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat");
      final int _cursorIndexOfRepeatEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "repeat_end_date");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfLastDillDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_bill_date");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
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
      final PeriodBIllEntity _result;
      // Only the first row is read; further matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = new PeriodBIllEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfPeriodId)) {
          _result.periodId = null;
        } else {
          _result.periodId = _cursor.getString(_cursorIndexOfPeriodId);
        }
        _result.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _result.remarks = null;
        } else {
          _result.remarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        _result.type = _cursor.getInt(_cursorIndexOfType);
        if (_cursor.isNull(_cursorIndexOfTypeName)) {
          _result.typeName = null;
        } else {
          _result.typeName = _cursor.getString(_cursorIndexOfTypeName);
        }
        _result.subType = _cursor.getInt(_cursorIndexOfSubType);
        if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
          _result.subTypeName = null;
        } else {
          _result.subTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
        }
        _result.money = _cursor.getDouble(_cursorIndexOfMoney);
        _result.startDate = _cursor.getLong(_cursorIndexOfStartDate);
        _result.repeat = _cursor.getInt(_cursorIndexOfRepeat);
        _result.repeatEndDate = _cursor.getLong(_cursorIndexOfRepeatEndDate);
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _result.book_id = null;
        } else {
          _result.book_id = _cursor.getString(_cursorIndexOfBookId);
        }
        _result.lastDillDate = _cursor.getLong(_cursorIndexOfLastDillDate);
        _result.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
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
        // Null rather than an empty entity, so callers must check before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts every row with is_backup 0, including rows marked 'need_delete'. Example: two pending
   * unmarked rows plus one pending marked row give 3 here and 2 from countUnBackUpNotDelete.
   */
  @Override
  public int countUnBackUp() {
    // count(id) counts rows whose id is not null, and an aggregate with no GROUP BY yields one row
    // even on an empty table, so moveToFirst succeeds and the result is 0.
    final String _sql = "SELECT count(id) FROM periodBill WHERE is_backup = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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

  /**
   * Same count restricted to unmarked rows, matching the set that listPeriodBillUnBackUp returns
   * and updatePeriodSyncSuc updates.
   */
  @Override
  public int countUnBackUpNotDelete() {
    final String _sql = "SELECT count(id) FROM periodBill WHERE is_backup = 0 AND extra1 is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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

  /**
   * Empty because every column maps to a primitive or String without a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
