package app.backup;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melvetro.sbookkeeping.database.entity.BillEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of BillDao over the `bill` table. Each SharedSQLiteStatement field compiles
 * its SQL once and reuses it, so each holds exactly one fixed query. Deletes come in two forms:
 * the DELETE statements remove rows outright, while the UPDATE statements only mark rows by
 * setting extra4 to 'need_delete' and is_backup to 0.
 */
public final class BillDaoImpl extends BillDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BillEntity> __insertionAdapterOfBillEntity;

  private final SharedSQLiteStatement insertAdapter;

  private final SharedSQLiteStatement insertAdapter2;

  private final SharedSQLiteStatement updateStatement;

  private final SharedSQLiteStatement clearAdapter;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByBookId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatement;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAdapter;

  public BillDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBillEntity = new EntityInsertionAdapter<BillEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 28 placeholders must stay in the same order as the indexes used
        // in bind(). An id of 0 reaches the table as NULL rather than 0. OR REPLACE makes a clash
        // on a unique column overwrite the existing row instead of failing the insert.
        return "INSERT OR REPLACE INTO `bill` (`id`,`bill_id`,`happen_date`,`create_date`,`book_id`,`fund_account`,`remarks`,`type`,`typeName`,`sub_type`,`sub_type_name`,`money`,`year`,`month`,`day`,`currency`,`is_backup`,`extra1`,`extra2`,`extra3`,`extra4`,`extra5`,`property_record_id`,`extra6`,`extra7`,`extra8`,`extra9`,`extra10`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BillEntity value) {
        stmt.bindLong(1, value.id);
        // Nullable strings need an explicit bindNull. The primitive fields are always bound as
        // values and are never stored as NULL from here.
        if (value.billId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.billId);
        }
        stmt.bindLong(3, value.happenDate);
        stmt.bindLong(4, value.createDate);
        if (value.bookId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.bookId);
        }
        stmt.bindLong(6, value.fundAccount);
        if (value.remarks == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.remarks);
        }
        stmt.bindLong(8, value.type);
        if (value.typeName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.typeName);
        }
        stmt.bindLong(10, value.subType);
        if (value.subTypeName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.subTypeName);
        }
        stmt.bindDouble(12, value.money);
        stmt.bindLong(13, value.year);
        stmt.bindLong(14, value.month);
        stmt.bindLong(15, value.day);
        stmt.bindLong(16, value.currency);
        stmt.bindLong(17, value.isBackup);
        if (value.extra1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.extra1);
        }
        if (value.extra2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.extra2);
        }
        if (value.extra3 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.extra3);
        }
        if (value.extra4 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.extra4);
        }
        if (value.extra5 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.extra5);
        }
        if (value.propertyRecordId == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.propertyRecordId);
        }
        if (value.extra6 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.extra6);
        }
        if (value.extra7 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.extra7);
        }
        if (value.extra8 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.extra8);
        }
        if (value.extra9 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.extra9);
        }
        if (value.extra10 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.extra10);
        }
      }
    };
    // This field holds a hard delete of every row in one book, not an insert. A NULL book id
    // matches no rows, because `= NULL` is never true in SQL.
    this.insertAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM bill WHERE book_id = ?";
        return query;
      }
    };
    // Hard delete of the rows with one bill_id.
    this.insertAdapter2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM bill WHERE bill_id = ?";
        return query;
      }
    };
    // Hard delete by book, sub type name and type. The bind order is book_id, sub_type_name, type,
    // which differs from __preparedStmtOfDeleteAll_1 below.
    this.updateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM bill WHERE book_id = ? and sub_type_name = ? and type =? ";
        return query;
      }
    };
    // Removes every row in the table, including rows only marked 'need_delete'.
    this.clearAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM bill";
        return query;
      }
    };
    // Soft delete of a whole book. Setting extra4 hides these rows from every list query below,
    // since they all filter on `extra4 is null`. Resetting is_backup keeps them out of the bulk
    // is_backup = 1 update.
    this.__preparedStmtOfDeleteByBookId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "UPDATE bill SET extra4 = 'need_delete',is_backup = 0 WHERE book_id = ?";
        return query;
      }
    };
    // Soft delete of one bill, by bill_id.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "UPDATE bill SET extra4 = 'need_delete',is_backup = 0 WHERE bill_id = ?";
        return query;
      }
    };
    // Soft delete by book, type and sub type name, bound in that order. A NULL sub_type_name
    // matches nothing.
    this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "UPDATE bill SET extra4 = 'need_delete',is_backup = 0 WHERE book_id = ? and type = ? AND sub_type_name = ?";
        return query;
      }
    };
    // Flags as backed up only the live rows (extra4 NULL) that are not yet flagged. Soft-deleted
    // rows keep is_backup = 0, so they stay apart from live ones.
    this.__preparedStmtOfUpdateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "UPDATE bill SET is_backup = 1 WHERE extra4 is null and is_backup = 0";
        return query;
      }
    };
    // Clears extra5 for one bill_id and leaves the other columns unchanged.
    this.__preparedStmtOfUpdateAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "UPDATE bill SET extra5 = null WHERE bill_id = ?";
        return query;
      }
    };
  }

  // Gives outside callers access to the superclass implementation.
  public static void callSuperApplyLists(BillDaoImpl dao, List list, List list1) {
    dao.super$applyLists(list, list1);
  }

  /**
   * Exposes the database this DAO was built with, so callers can run work such as transactions
   * against the same instance.
   */
  public static RoomDatabase accessDatabase(BillDaoImpl dao) {
    return dao.__db;
  }

  /**
   * This DAO uses no type converters. Every column maps to a primitive or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<BillEntity> listByYear(final String bookId, final int year) {
    final String _sql = "SELECT * FROM bill WHERE book_id = ? AND year = ? and extra4 is null ORDER BY happen_date DESC,create_date DESC";
    // The second argument is the placeholder count, which must match the number of `?` in _sql (2
    // here).
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, year);
    // Throws when called inside a coroutine-based Room transaction, where a blocking query on this
    // thread is not allowed.
    __db.assertNotSuspendingTransaction();
    // false asks for no copy of the cursor, and null supplies no cancellation signal. Rows are
    // read straight from the live cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once, before the loop. Any missing column throws here, before
      // a single row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_id");
      final int _cursorIndexOfHappenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "happen_date");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfFundAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "fund_account");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
      final int _cursorIndexOfPropertyRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_record_id");
      final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
      final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
      final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
      final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
      final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
      // Pre-sizing to the row count avoids regrowth. An empty result gives an empty list, never
      // null.
      final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BillEntity _item;
        _item = new BillEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        // String columns are checked for NULL first, so a NULL column yields a null field. The
        // numeric columns are read directly without that check.
        if (_cursor.isNull(_cursorIndexOfBillId)) {
          _item.billId = null;
        } else {
          _item.billId = _cursor.getString(_cursorIndexOfBillId);
        }
        _item.happenDate = _cursor.getLong(_cursorIndexOfHappenDate);
        _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.bookId = null;
        } else {
          _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        _item.fundAccount = _cursor.getInt(_cursorIndexOfFundAccount);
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
        _item.year = _cursor.getInt(_cursorIndexOfYear);
        _item.month = _cursor.getInt(_cursorIndexOfMonth);
        _item.day = _cursor.getInt(_cursorIndexOfDay);
        _item.currency = _cursor.getInt(_cursorIndexOfCurrency);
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
        if (_cursor.isNull(_cursorIndexOfPropertyRecordId)) {
          _item.propertyRecordId = null;
        } else {
          _item.propertyRecordId = _cursor.getString(_cursorIndexOfPropertyRecordId);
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
  public List<BillEntity> listByMonth(final String bookId, final int year, final int month) {
    final String _sql = "SELECT * FROM bill WHERE book_id = ? AND year = ? and month = ? and extra4 is null ORDER BY happen_date DESC,create_date DESC";
    // Three placeholders: book_id, year, month.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, year);
    _argIndex = 3;
    _statement.bindLong(_argIndex, month);
    // Blocking query; the same transaction rule as in listByYear applies.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup and row mapping mirror listByYear. Keep all three list methods in step when
      // the table changes.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_id");
      final int _cursorIndexOfHappenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "happen_date");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfFundAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "fund_account");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
      final int _cursorIndexOfPropertyRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_record_id");
      final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
      final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
      final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
      final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
      final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
      // An empty month yields an empty list.
      final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BillEntity _item;
        _item = new BillEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfBillId)) {
          _item.billId = null;
        } else {
          _item.billId = _cursor.getString(_cursorIndexOfBillId);
        }
        _item.happenDate = _cursor.getLong(_cursorIndexOfHappenDate);
        _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.bookId = null;
        } else {
          _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        _item.fundAccount = _cursor.getInt(_cursorIndexOfFundAccount);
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
        _item.year = _cursor.getInt(_cursorIndexOfYear);
        _item.month = _cursor.getInt(_cursorIndexOfMonth);
        _item.day = _cursor.getInt(_cursorIndexOfDay);
        _item.currency = _cursor.getInt(_cursorIndexOfCurrency);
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
        if (_cursor.isNull(_cursorIndexOfPropertyRecordId)) {
          _item.propertyRecordId = null;
        } else {
          _item.propertyRecordId = _cursor.getString(_cursorIndexOfPropertyRecordId);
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
  public List<BillEntity> listByMonthType(final String bookId, final int year, final int month,
      final int type) {
    final String _sql = "SELECT * FROM bill WHERE book_id = ? AND year = ? and month = ? and type = ? and extra4 is null ORDER BY happen_date DESC";
    // Four placeholders, bound in this order: book_id, year, month, type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, year);
    _argIndex = 3;
    _statement.bindLong(_argIndex, month);
    _argIndex = 4;
    _statement.bindLong(_argIndex, type);
    // Blocking query; the same transaction rule as in listByYear applies.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup and row mapping mirror listByYear.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_id");
      final int _cursorIndexOfHappenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "happen_date");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfFundAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "fund_account");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
      final int _cursorIndexOfPropertyRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_record_id");
      final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
      final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
      final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
      final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
      final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
      // An empty match yields an empty list.
      final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BillEntity _item;
        _item = new BillEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfBillId)) {
          _item.billId = null;
        } else {
          _item.billId = _cursor.getString(_cursorIndexOfBillId);
        }
        _item.happenDate = _cursor.getLong(_cursorIndexOfHappenDate);
        _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.bookId = null;
        } else {
          _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        _item.fundAccount = _cursor.getInt(_cursorIndexOfFundAccount);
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
        _item.year = _cursor.getInt(_cursorIndexOfYear);
        _item.month = _cursor.getInt(_cursorIndexOfMonth);
        _item.day = _cursor.getInt(_cursorIndexOfDay);
        _item.currency = _cursor.getInt(_cursorIndexOfCurrency);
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
        if (_cursor.isNull(_cursorIndexOfPropertyRecordId)) {
          _item.propertyRecordId = null;
        } else {
          _item.propertyRecordId = _cursor.getString(_cursorIndexOfPropertyRecordId);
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
}
