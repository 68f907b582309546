package app.backup;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.entity.ServerBillEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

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

  /**
   * Reads synchronously and returns a new list on every call. Later writes to bill do not change a
   * list already returned.
   */
  @Override
  public List<BillEntity> listByDateRange(String bookId, long startDate, long endDate) {
    // Both ends of the range are inclusive. With startDate 100 and endDate 200, rows at 100 and at
    // 200 both match. startDate equal to endDate matches one exact value, and startDate greater
    // than endDate yields an empty list. Rows with any extra4 value are left out. Unlike the three
    // observed queries below, extra2 is not filtered here. Ties on happen_date are broken by
    // create_date, newest first.
    final String _sql = "SELECT * FROM bill WHERE book_id = ? AND happen_date >= ? and happen_date <= ?  and extra4 is null ORDER BY happen_date DESC,create_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Bind indexes are 1-based and follow the order of the ? marks in _sql. Reordering the WHERE
    // clause means reordering these binds.
    int _argIndex = 1;
    // SQL "book_id = NULL" is never true. A null bookId therefore binds without error but returns
    // an empty list, not the rows that have no book.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endDate);
    // This read blocks the calling thread. It is refused inside a suspending transaction, where
    // blocking reads must not run.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column position is fixed once, before any row is read.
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
      // The list is presized from the cursor's row count. With no matching rows the result is an
      // empty list, never null.
      final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BillEntity _item;
        _item = new BillEntity();
        // id, the two dates and the other numeric columns are read without an isNull check. A NULL
        // stored in one of them cannot be told apart from the number the cursor returns in its
        // place.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        // Text columns are checked first so that SQL NULL stays a Java null.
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
        // money is read as a double, so amounts carry binary floating-point rounding. For example,
        // 0.1 plus 0.2 read from two rows does not sum to exactly 0.3.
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
        // A column added to bill is not copied into BillEntity unless a matching read is added
        // here and in the other three loops. SELECT * alone does not map it.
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
      // This runs on both normal return and exception, after the cursor is closed. This one-shot
      // read has no further use for _statement once the rows are copied.
      _statement.release();
    }
  }

  /**
   * The binds happen once, here. No rows are read before call() runs, and every run reads with
   * these same values.
   */
  @Override
  public Flowable<List<BillEntity>> observeByYearType(String bookId, int year, int type) {
    // Only rows where both extra2 and extra4 are null are returned. There is no second sort key,
    // so rows with equal happen_date come back in no fixed order.
    final String _sql = "SELECT * FROM bill WHERE year = ? AND type = ? AND extra2 is null AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    // book_id is the last placeholder here but the first in listByDateRange. A null bookId matches
    // no row here either.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // Only the bill table is named here; keep this array in step with the FROM clause.
    return RxRoom.createFlowable(__db, false, new String[] {"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        // The query runs on each call(), not when observeByYearType returns.
        final Cursor _cursor = DBUtil.query(BillDaoImpl.accessDatabase(BillDaoImpl.this), _statement, false, null);
        try {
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
          // Only the cursor is closed on each run; _statement is kept for the next call().
          _cursor.close();
        }
      }

      // The observed queries never call release() after a read. _statement is captured by this Callable
      // and must stay bound for every later call(). It reaches release() only here, when the Callable
      // itself is finalized, so when that happens depends on garbage collection.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<BillEntity>> observeByMonthType(String bookId, int year, int month,
      int type) {
    // Year and month must both match, so the same month in another year is excluded. Values are
    // compared as stored, with no range check: a month no row holds yields an empty list, not an
    // error. Placeholder order is year, month, type, book_id.
    final String _sql = "SELECT * FROM bill WHERE year = ? and month = ? AND type = ? AND extra2 is null AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
    _argIndex = 3;
    _statement.bindLong(_argIndex, type);
    _argIndex = 4;
    // A null bookId matches no row, as in the other queries.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // The table array names only bill; keep it in step with the FROM clause.
    return RxRoom.createFlowable(__db, false, new String[] {"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        // The query runs on each call(), not when observeByMonthType returns.
        final Cursor _cursor = DBUtil.query(BillDaoImpl.accessDatabase(BillDaoImpl.this), _statement, false, null);
        try {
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
          // Only the cursor is closed on each run; _statement is kept for the next call().
          _cursor.close();
        }
      }

      // _statement is handed to release() only from here, when this Callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<BillEntity>> observeByDateRangeType(String bookId, long startDate,
      long endDate, int type) {
    // The date range is inclusive at both ends, as in listByDateRange. Here, though, rows with
    // extra2 set are also excluded, and ties on happen_date have no fixed order.
    final String _sql = "SELECT * FROM bill WHERE happen_date >= ? and happen_date <= ? AND type = ? AND extra2 is null AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, type);
    _argIndex = 4;
    // A null bookId matches no row, as in the other queries.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // The table array names only bill; keep it in step with the FROM clause.
    return RxRoom.createFlowable(__db, false, new String[] {"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        // The query runs on each call(), not when observeByDateRangeType returns.
        final Cursor _cursor = DBUtil.query(BillDaoImpl.accessDatabase(BillDaoImpl.this), _statement, false, null);
        try {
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
          // Only the cursor is closed on each run; _statement is kept for the next call().
          _cursor.close();
        }
      }

      // _statement is handed to release() only from here, when this Callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the bill whose bill_id equals billId, or null when there is none. The statement stays
   * bound for as long as the returned object holds the Callable.
   */
  @Override
  public Flowable<BillEntity> observeById(final String billId) {
    // Unlike the list queries, this one has no "extra4 is null" filter. It also returns rows that
    // the list methods leave out.
    final String _sql = "SELECT * FROM bill WHERE bill_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null billId is bound as SQL NULL. Since "bill_id = NULL" is never true, a null argument
    // always gives a null result, even when a row has a null bill_id.
    if (billId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, billId);
    }
    // The Callable keeps this _statement, so billId is fixed once bound. Observing another bill
    // needs a new observeById call.
    return RxRoom.createFlowable(__db, false, new String[]{"bill"}, new Callable<BillEntity>() {
      @Override
      public BillEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name, so the column order of SELECT * does not matter.
          // Each name must still match the table exactly, and "typeName" is camel case while the
          // other columns are snake case.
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
          final BillEntity _result;
          // Only the first row is mapped. The query has no ORDER BY, so when several rows share a
          // bill_id, which one is returned is not fixed. When there is no match the result is
          // null, and callers must handle that.
          if(_cursor.moveToFirst()) {
            _result = new BillEntity();
            // Numeric columns are read without an isNull check, so a NULL stored there does not
            // turn into null in the entity. Text columns check isNull first and store null
            // explicitly.
            _result.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfBillId)) {
              _result.billId = null;
            } else {
              _result.billId = _cursor.getString(_cursorIndexOfBillId);
            }
            _result.happenDate = _cursor.getLong(_cursorIndexOfHappenDate);
            _result.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
            if (_cursor.isNull(_cursorIndexOfBookId)) {
              _result.bookId = null;
            } else {
              _result.bookId = _cursor.getString(_cursorIndexOfBookId);
            }
            _result.fundAccount = _cursor.getInt(_cursorIndexOfFundAccount);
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
            // Money is read as a double, so amounts carry floating-point rounding. For example,
            // 0.1 + 0.2 sums to 0.30000000000000004 and not exactly 0.3.
            _result.money = _cursor.getDouble(_cursorIndexOfMoney);
            _result.year = _cursor.getInt(_cursorIndexOfYear);
            _result.month = _cursor.getInt(_cursorIndexOfMonth);
            _result.day = _cursor.getInt(_cursorIndexOfDay);
            _result.currency = _cursor.getInt(_cursorIndexOfCurrency);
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
            if (_cursor.isNull(_cursorIndexOfPropertyRecordId)) {
              _result.propertyRecordId = null;
            } else {
              _result.propertyRecordId = _cursor.getString(_cursorIndexOfPropertyRecordId);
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
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement has to outlive this call and is released
          // in finalize.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is released only here and never in call()'s finally. Every call() reads
        // the same bound _statement, so releasing it after the first read would leave any later
        // call without its bound billId.
        _statement.release();
      }
    });
  }

  /**
   * Returns one book's rows for a single calendar day and type, read immediately rather than
   * observed.
   */
  @Override
  public List<BillEntity> listByDay(final String bookId, final int year, final int month,
      final int day, final int type) {
    // Rows with any value in extra4 are left out. The newest happen_date comes first, and rows
    // with the same happen_date come back in no fixed order.
    final String _sql = "SELECT * FROM bill WHERE year = ? and month = ? and day = ? and book_id = ? and type = ? and extra4 is null ORDER BY happen_date DESC";
    // The 5 must equal the number of ? in _sql. Adding a filter means raising it and binding the
    // new index.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // Bind indexes are 1-based and follow the placeholder order in _sql: year 1, month 2, day 3,
    // book_id 4, type 5. If the WHERE clause is reordered without renumbering, values end up
    // compared with the wrong columns.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
    _argIndex = 3;
    _statement.bindLong(_argIndex, day);
    _argIndex = 4;
    // A null bookId binds SQL NULL and matches nothing, so the result is an empty list rather than
    // the rows whose book_id is null.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 5;
    _statement.bindLong(_argIndex, type);
    // The query runs synchronously on the calling thread, so the check is made before any cursor
    // is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // The list is presized to the row count. A query with no matches returns an empty list,
      // never null.
      final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
      // The cursor is closed before the statement is released, and both steps run even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one book's rows for a month where type is 0, read immediately.
   */
  @Override
  public List<BillEntity> listExpensesByMonth(final String bookId, final int year, final int month) {
    // Type is fixed at 0 inside the SQL, so there is no parameter for it. Rows with a non-null
    // extra4 are excluded, and the newest happen_date comes first.
    final String _sql = "SELECT * FROM bill WHERE book_id = ? AND year = ? and month = ? and type = 0 and extra4 is null ORDER BY happen_date DESC";
    // Only three placeholders are used because type is written into the SQL as 0 and not bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // This order differs from listByDay. Here book_id is 1, year 2 and month 3, matching this
    // query's WHERE clause.
    int _argIndex = 1;
    // A null bookId binds SQL NULL. Since "book_id = NULL" is never true, the list comes back
    // empty.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, year);
    _argIndex = 3;
    _statement.bindLong(_argIndex, month);
    // The check runs before the synchronous query opens its cursor on the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // An empty result gives an empty list, never null.
      final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
      // The cursor is closed first and the statement released after it, and this happens on both
      // normal return and exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits one book's rows for a whole year, newest first. The returned object holds the bound
   * statement.
   */
  @Override
  public Flowable<List<BillEntity>> observeByYear(final String bookId, final int year) {
    // This covers every month and type of the year for one book, again without rows that have
    // extra4 set. The newest happen_date comes first.
    final String _sql = "SELECT * FROM bill WHERE year = ? and book_id = ? and extra4 is null ORDER BY happen_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Here year is 1 and book_id is 2, in the order the placeholders appear in _sql.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    // A null bookId binds SQL NULL and never matches, so every emitted list is empty.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // The Callable keeps this _statement, so year and bookId are fixed once bound. Observing a
    // different book or year needs a new observeByYear call.
    return RxRoom.createFlowable(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // Each call builds a new list sized to the current row count. With no matching rows it
          // is empty, not null.
          final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
          // Only the cursor is closed. The bound statement stays usable for the next call().
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is released here rather than in call()'s finally because each call()
        // reuses the same bound _statement with its year and bookId.
        _statement.release();
      }
    });
  }

  /**
   * Bills of one book in one year and month. year and month are compared for exact equality with
   * the stored columns, so callers must pass the same numbering the rows were written with.
   */
  @Override
  public Flowable<List<BillEntity>> observeByMonth(String bookId, int year, int month) {
    // book_id = ? is never true when bookId is bound as NULL, because SQL equality with NULL is
    // never true. A null bookId therefore yields an empty list, not the bills of every book. Rows
    // whose extra4 is set are always left out.
    final String _sql = "SELECT * FROM bill WHERE year = ? and month = ? and book_id = ? and extra4 is null ORDER BY happen_date DESC";
    // The 3 matches the three ? placeholders in _sql. The _argIndex values below must run from 1
    // to 3 in the order the placeholders appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
    // bookId is the last placeholder in _sql although it is the first method parameter, so it
    // binds at index 3. Binding follows placeholder order, not parameter order.
    _argIndex = 3;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // Arguments are bound once, before this point. The same _statement is then reused by every run
    // of call(), so each run repeats the query with exactly these values. The {"bill"} array names
    // the one table the SQL reads and must change if the query starts reading another table.
    return RxRoom.createFlowable(this.__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        // The cursor is opened afresh on every run and is closed in the finally block even when
        // mapping a row throws.
        final Cursor _cursor = DBUtil.query(BillDaoImpl.accessDatabase(BillDaoImpl.this), _statement, false, null);
        try {
          // Column indexes are resolved once per run, before the row loop, using the exact column
          // names. A renamed column must be renamed here as well, including typeName, which is the
          // only name not written in snake_case.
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
          // The list is sized from the row count. A query with no rows gives an empty list, never
          // null.
          final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so the first call lands on row 0, and the loop
          // ends after the last row.
          while(_cursor.moveToNext()) {
            final BillEntity _item;
            _item = new BillEntity();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            // Text columns are null-checked and stay null when the column holds NULL. Numeric
            // columns are read straight into primitive fields.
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
            // money is read as a double, so it carries floating-point rounding rather than exact
            // decimal amounts.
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
            // This is always null in results of the queries in this class, since each WHERE clause
            // drops rows whose extra4 is set.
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
        }
      }

      // Releases the bound query once this callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Bills of one book whose happen_date lies between startTime and endTime, with both ends
   * included. With startTime 100 and endTime 200, rows at 100 and at 200 are both returned. If
   * startTime is greater than endTime, the list is empty. A null bookId also gives an empty list.
   */
  @Override
  public Flowable<List<BillEntity>> observeByDateRange(String bookId, long startTime,
      long endTime) {
    // The range test uses >= and <= on the same column, so a range where startTime equals endTime
    // returns only the rows at that exact instant.
    final String _sql = "SELECT * FROM bill WHERE happen_date >= ? and happen_date <= ? and book_id = ? and extra4 is null ORDER BY happen_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // As in observeByMonth, the three arguments are fixed here and reused by every run of call().
    return RxRoom.createFlowable(this.__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(BillDaoImpl.accessDatabase(BillDaoImpl.this), _statement, false, null);
        try {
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
          final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
        }
      }

      // Releases the bound query once this callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Bills of one book in one year, month and type whose extra3 contains keyword. A null keyword or
   * a null bookId gives an empty list.
   */
  @Override
  public Flowable<List<BillEntity>> observeSearchByMonthType(String bookId, int year, int month,
      int type, String keyword) {
    // The keyword is wrapped as '%' || ? || '%', so keyword "ab" becomes "%ab%" and matches an
    // extra3 of "xABy", since SQLite's LIKE ignores ASCII case by default. An empty keyword gives
    // '%%' and matches every row whose extra3 is not null. A null keyword makes the whole pattern
    // NULL, so no row matches. Rows with a null extra3 never match. Any % or _ inside keyword is
    // not escaped and acts as a LIKE wildcard.
    final String _sql = "SELECT * FROM bill WHERE year = ? and month = ? AND type = ? AND extra3 LIKE '%' || ? || '%' AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
    // The 5 matches the five placeholders, which bind in this order: year, month, type, keyword,
    // bookId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
    _argIndex = 3;
    _statement.bindLong(_argIndex, type);
    _argIndex = 4;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // bookId comes after keyword in the SQL, so it takes index 5 even though it is the first
    // parameter.
    _argIndex = 5;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // The five arguments are fixed here and reused by every run of call().
    return RxRoom.createFlowable(this.__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(BillDaoImpl.accessDatabase(BillDaoImpl.this), _statement, false, null);
        try {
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
          // Mapping is identical in every method because each query selects every column of bill.
          // A column added to the table must be read in all four methods.
          final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
        }
      }

      // Releases the bound query once this callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same search as observeSearchByMonthType but without the month filter, so bills from every
   * month of the year are returned.
   */
  @Override
  public Flowable<List<BillEntity>> observeSearchByYearType(String bookId, int year, int type,
      String keyword) {
    final String _sql = "SELECT * FROM bill WHERE year = ? AND type = ? AND extra3 LIKE '%' || ? || '%' AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
    // The 4 matches the four placeholders, which bind in this order: year, type, keyword, bookId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // bookId comes after keyword in the SQL, so it takes index 4 even though it is the first
    // parameter.
    _argIndex = 4;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // The four arguments are fixed here and reused by every run of call().
    return RxRoom.createFlowable(this.__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(BillDaoImpl.accessDatabase(BillDaoImpl.this), _statement, false, null);
        try {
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
          final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
        }
      }

      // Releases the bound query once this callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits bills of one book whose happen_date lies in [startDate, endDate] with the given type and
   * whose extra3 contains keyword. Rows with extra4 set are left out, and the list is newest first
   * by happen_date.
   */
  @Override
  public Flowable<List<BillEntity>> observeSearchByDateType(String bookId, long startDate,
      long endDate, int type, String keyword) {
    // Both date bounds are inclusive. With startDate 100 and endDate 200, rows at 100, 150 and 200
    // match, but 201 does not. The keyword is a substring match: "tax" also matches "taxi". Since
    // there is no ESCAPE clause, a '%' or '_' inside keyword acts as a wildcard. Rows whose extra3
    // is NULL never match here.
    final String _sql = "SELECT * FROM bill WHERE happen_date >= ? and happen_date <= ? AND type = ? AND extra3 LIKE '%' || ? || '%' AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
    // The argument count must equal the number of '?' placeholders in _sql. Adding a condition
    // means changing both.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // Indexes follow the order of the placeholders in the SQL, not the order of the method
    // parameters, so bookId is bound last at index 5. Reordering the WHERE clause requires
    // renumbering these binds.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, type);
    _argIndex = 4;
    // A null keyword binds NULL, so the pattern becomes NULL. The LIKE is then never true and the
    // list is always empty.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 5;
    // A null bookId binds NULL, and "book_id = NULL" is never true in SQL. A null bookId therefore
    // yields an empty list, not all books.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // The query is re-run and a new list emitted whenever the bill table is reported changed. A
    // query that reads another table must list it here, or its changes will not trigger a re-run.
    return RxRoom.createFlowable(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        // Each re-run executes the same bound _statement, so the arguments stay fixed for the life
        // of the flow.
        final Cursor _cursor = DBUtil.query(BillDaoImpl.accessDatabase(BillDaoImpl.this), _statement, false, null);
        try {
          // Columns are located by name once per run, not by position, so the mapping does not
          // depend on the column order that SELECT * returns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_id");
          final int _cursorIndexOfHappenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "happen_date");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfFundAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "fund_account");
          final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // This column name is camelCase, unlike its snake_case neighbours, and the lookup must
          // match the table exactly.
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
          // The list is presized to the row count. An empty result gives an empty list, never
          // null.
          final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BillEntity _item;
            _item = new BillEntity();
            // Numeric fields are read without a null check. Only the String fields below
            // distinguish SQL NULL, keeping it as null instead of a string.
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
            // money is read as a double, so amounts carry floating-point rounding from here on.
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
          // The cursor is closed in finally, so it is released even when mapping a row throws.
          _cursor.close();
        }
      }

      // The statement is released only when this Callable is finalized by the garbage collector.
      // It remains held as long as the flow can re-run.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits bills of one book for a given year and month and type, newest first. Unlike the
   * date-range search, bills with no extra3 are always included; otherwise extra3 must contain
   * keyword. Rows with extra4 set are left out.
   */
  @Override
  public Flowable<List<BillEntity>> observeOptionalSearchByMonthType(String bookId, int year,
      int month, int type, String keyword) {
    // With keyword "tax", rows whose extra3 is NULL match as well as rows whose extra3 contains
    // "tax". Because of the "extra3 is null" branch, a null keyword still returns the rows with
    // NULL extra3 rather than nothing. A '%' or '_' in keyword acts as a wildcard.
    final String _sql = "SELECT * FROM bill WHERE year = ? and month = ? AND type = ? AND (extra3 is null or extra3 LIKE '%' || ? || '%') AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
    // Five placeholders: year, month, type, keyword, bookId, in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
    _argIndex = 3;
    _statement.bindLong(_argIndex, type);
    _argIndex = 4;
    // A null keyword makes only the LIKE branch fail. The "extra3 is null" branch still admits
    // rows.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 5;
    // As in the date-range search, a null bookId matches no row.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // The query re-runs on every reported change to the bill table. Rows only reach the list if
    // their stored year and month columns equal the arguments, not by happen_date.
    return RxRoom.createFlowable(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(BillDaoImpl.accessDatabase(BillDaoImpl.this), _statement, false, null);
        try {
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
        }
      }

      // The shared statement is held until this Callable is garbage collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits bills of one book for a whole year and type, newest first. Rows with NULL extra3 are
   * always included, and rows with extra4 set are left out.
   */
  @Override
  public Flowable<List<BillEntity>> observeOptionalSearchByYearType(String bookId, int year,
      int type, String keyword) {
    // This is the month query without the month filter. For year 2 and keyword "tax", every row
    // with year 2 is included whatever its month, provided extra3 is NULL or contains "tax".
    final String _sql = "SELECT * FROM bill WHERE year = ? AND type = ? AND (extra3 is null or extra3 LIKE '%' || ? || '%') AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
    // Only four placeholders here: year, type, keyword, bookId. Copying binds from the month query
    // would shift every index by one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    // A null keyword still returns rows whose extra3 is NULL.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 4;
    // A null bookId matches no row, so the list is empty.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // The query is re-run whenever the bill table changes. The same bound statement is reused for
    // every run.
    return RxRoom.createFlowable(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(BillDaoImpl.accessDatabase(BillDaoImpl.this), _statement, false, null);
        try {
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
        }
      }

      // Release happens only at finalization, not when a collector stops observing the flow.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes the bills of one book that match all of these: happen_date in [begin, end], the given
   * type, and an extra3 that is null or contains box. Newest happen_date comes first.
   */
  @Override
  public Flowable<List<BillEntity>> observeOptionalSearchByDateType(String bookId, long begin,
      long end, int type, String box) {
    // extra3 is matched as a substring: a box of "ab" becomes the pattern '%ab%'. Rows with a null
    // extra3 pass whatever box holds. Both date bounds are inclusive, and rows with a non-null
    // extra4 are always left out.
    final String _sql = "SELECT * FROM bill WHERE happen_date >= ? and happen_date <= ? AND type = ? AND (extra3 is null or extra3 LIKE '%' || ? || '%') AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
    // The 5 equals the number of placeholders in _sql and has to change with them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // begin and end are compared directly against the stored happen_date values, so they must use
    // the same unit and origin as those values.
    _statement.bindLong(_argIndex, begin);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    _argIndex = 3;
    // The int type is widened to a long for binding, so the comparison stays exact.
    _statement.bindLong(_argIndex, type);
    _argIndex = 4;
    // With box null, the pattern '%' || NULL || '%' evaluates to NULL, so the LIKE never matches
    // and only rows whose extra3 is null come back. The characters '%' and '_' inside box keep
    // their wildcard meaning because the query gives no ESCAPE clause.
    if (box == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, box);
    }
    // bookId is the last placeholder in the text, although it is the first method parameter.
    // Indexes are 1-based and follow placeholder order in _sql, so moving a clause means
    // renumbering every bind after it.
    _argIndex = 5;
    // book_id = NULL is never true in SQL, so a null bookId yields an empty list rather than bills
    // from all books.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // Only bill is listed here, the single table this SQL reads.
    return RxRoom.createFlowable(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        // This runs on every call() with the same bound statement, so the arguments bound above
        // apply to every re-run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column position is taken once, before the row loop, and reused for every row.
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
          // The list is presized from the row count. No matching rows gives an empty list, never
          // null.
          final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BillEntity _item;
            _item = new BillEntity();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            // Text columns are checked with isNull so that a SQL NULL stays a Java null. Numeric
            // columns are read directly with no such check.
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
            // money is read as a floating-point double, not as an exact decimal.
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
          // Closing in finally releases the cursor even when a read throws partway through
          // mapping.
          _cursor.close();
        }
      }

      // This runs only when this callable is garbage-collected. _statement stays referenced until
      // then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes every bill of one book in the given year, newest happen_date first. Rows with a
   * non-null extra4 are left out.
   */
  @Override
  public Flowable<List<BillEntity>> observeYearAll(String bookId, int year) {
    // The match is on the stored year column, not on happen_date, so a row's year value alone
    // decides whether it is included.
    final String _sql = "SELECT * FROM bill WHERE year = ? and book_id = ? and extra4 is null ORDER BY happen_date DESC";
    // The 2 equals the two placeholders, year first and book_id second.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    // A null bookId binds NULL, which book_id = ? never matches, so the list comes back empty.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        // Same row mapping and cursor handling as in observeOptionalSearchByDateType.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // The cursor is closed on both the normal and the exceptional path.
          _cursor.close();
        }
      }

      // The captured statement is held until this callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes one month of one book's bills, newest happen_date first. The filter uses the stored
   * year and month columns.
   */
  @Override
  public Flowable<List<BillEntity>> observeMonthAll(String bookId, int year, int month) {
    // Year and month are both compared. Month alone would mix the same month from different years.
    final String _sql = "SELECT * FROM bill WHERE year = ? and month = ? and book_id = ? and extra4 is null ORDER BY happen_date DESC";
    // The 3 equals the three placeholders: year, month, then book_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
    _argIndex = 3;
    // A null bookId matches no row, so the result is an empty list.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        // Same row mapping and cursor handling as in observeOptionalSearchByDateType.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // The cursor is closed even if mapping a row throws.
          _cursor.close();
        }
      }

      // The captured statement is held until this callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes one book's bills with happen_date in [begin, end], both ends included, newest first.
   * Unlike observeOptionalSearchByDateType, no type or extra3 filter applies.
   */
  @Override
  public Flowable<List<BillEntity>> observeDateRangeAll(String bookId, long begin, long end) {
    // If begin is greater than end, no row satisfies both bounds and the list is empty. Rows with
    // a non-null extra4 are always excluded.
    final String _sql = "SELECT * FROM bill WHERE happen_date >= ? and happen_date <= ? and book_id = ? and extra4 is null ORDER BY happen_date DESC";
    // The 3 equals the three placeholders: begin, end, then book_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, begin);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    _argIndex = 3;
    // A null bookId matches no row, so the result is an empty list.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        // Same row mapping and cursor handling as in observeOptionalSearchByDateType.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // The cursor is closed even if mapping a row throws.
          _cursor.close();
        }
      }

      // The captured statement is held until this callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes one month of one year. A row matches only if year, month, type and book_id are all
   * equal to the arguments and extra2 contains tag as a substring.
   */
  @Override
  public Flowable<List<BillEntity>> observeTagByMonthType(String bookId, int year, int month,
      int type, String tag) {
    // The pattern is built in SQL as '%' || tag || '%', so tag "food" matches extra2 "food;trip"
    // and also "seafood". If tag is null the pattern is NULL, LIKE yields NULL and no row matches.
    // A null bookId also matches nothing, because book_id = NULL is never true.
    final String _sql = "SELECT * FROM bill WHERE year = ? and month = ? AND type = ? AND extra2 LIKE '%' || ? || '%' AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
    // The 5 here must equal the number of ? placeholders in _sql. Change both together.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // Indexes are 1-based and follow placeholder order in _sql, not parameter order. That is why
    // bookId, the first parameter, is bound last at index 5.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
    _argIndex = 3;
    _statement.bindLong(_argIndex, type);
    _argIndex = 4;
    // A null tag is bound as SQL NULL rather than passed to bindString, which does not accept
    // null.
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    _argIndex = 5;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // "bill" is the only table the query reads, so it is the only name given here. A join or
    // subquery on another table would need that table's name added too.
    return RxRoom.createFlowable(__db, false, new String[] {"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        // The cursor is opened inside call(), so each invocation runs the already-bound statement
        // again and reads fresh rows.
        final Cursor _cursor = DBUtil.query(BillDaoImpl.accessDatabase(BillDaoImpl.this), _statement, false, null);
        try {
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
          // Presized to the row count so the list does not grow while rows are added.
          final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BillEntity _item;
            _item = new BillEntity();
            // id, the dates, the integer codes and money are read straight from the cursor. Only
            // text columns go through an isNull check.
            _item.id = _cursor.getLong(_cursorIndexOfId);
            // Each text column keeps SQL NULL as Java null instead of reading it as a string.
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
        }
      }

      // This runs only when the callable is collected, not at the end of call(). The bound
      // statement therefore stays available for every later call().
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes a whole year with the same tag, book and extra4 filters as the month query, minus the
   * month clause.
   */
  @Override
  public Flowable<List<BillEntity>> observeTagByYearType(String bookId, int year, int type,
      String tag) {
    final String _sql = "SELECT * FROM bill WHERE year = ? AND type = ? AND extra2 LIKE '%' || ? || '%' AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
    // 4 placeholders. This query has no month argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    // bookId is still the last placeholder, here at index 4.
    _argIndex = 4;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    return RxRoom.createFlowable(__db, false, new String[] {"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(BillDaoImpl.accessDatabase(BillDaoImpl.this), _statement, false, null);
        try {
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
          final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes a happen_date range. Both ends are inclusive, so startDate 100 and endDate 200 keep
   * rows dated 100 and 200. If startDate is greater than endDate, no row can satisfy both bounds.
   */
  @Override
  public Flowable<List<BillEntity>> observeTagByDateType(String bookId, long startDate,
      long endDate, int type, String tag) {
    // The year and month columns play no part here, only happen_date. A row's year and month can
    // therefore disagree with the range and it still matches.
    final String _sql = "SELECT * FROM bill WHERE happen_date >= ? and happen_date <= ? AND type = ? AND extra2 LIKE '%' || ? || '%' AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // startDate must be bound at 1 and endDate at 2, matching the >= and <= clauses in that order.
    // Swapping them inverts the range.
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, type);
    _argIndex = 4;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    _argIndex = 5;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    return RxRoom.createFlowable(__db, false, new String[] {"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(BillDaoImpl.accessDatabase(BillDaoImpl.this), _statement, false, null);
        try {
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
          final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Inserts one bill inside its own transaction.
   */
  @Override
  public void insertBill(final BillEntity bill) {
    // Checked before beginTransaction so that a call from the wrong context fails before any
    // transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBillEntity.insert(bill);
      // Reached only if the insert returned normally. An exception skips it, and endTransaction
      // then rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs, so a transaction opened above is closed on every path.
      __db.endTransaction();
    }
  }

  /**
   * Runs the prepared update for one property_record_id inside a transaction.
   */
  @Override
  public void clearExtra5(final String property_record_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAdapter.acquire();
    int _argIndex = 1;
    // A null id is bound as SQL NULL instead of going to bindString.
    if (property_record_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, property_record_id);
    }
    // The argument is bound before the transaction opens, so a failure while binding leaves no
    // transaction to close.
    __db.beginTransaction();
    try {
      // The count of affected rows is not used. Zero matching rows is not treated as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction comes before the statement is passed back to f, and both sit in finally, so
      // they run in this order on success and on failure.
      __db.endTransaction();
      __preparedStmtOfUpdateAdapter.release(_stmt);
    }
  }

  /**
   * All bills go in one transaction. An exception partway through rolls back the rows already
   * written, so the list is stored entirely or not at all.
   */
  @Override
  public void insertBills(final List<BillEntity> bills) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBillEntity.insert(bills);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the prepared statement held in clearAdapter inside a transaction. It takes no
   * arguments, so nothing is bound.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = clearAdapter.acquire();
    __db.beginTransaction();
    try {
      // The number of affected rows is ignored. Running this on an empty table just commits a
      // transaction that changed nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The statement goes back to clearAdapter only after the transaction has ended, on
      // both the commit and rollback paths.
      __db.endTransaction();
      clearAdapter.release(_stmt);
    }
  }

    /**
     * Rows with any non-null extra4 are left out, so this list and listPendingDelete never share a
     * row. Rows whose extra4 holds some other non-null value appear in neither.
     */
    @Override
    public Flowable<List<BillEntity>> listDateRangeActive(long start, long end) {
        // Both bounds are inclusive. With start=100 and end=200, bills at 100 and at 200 are both
        // emitted. If start > end, each emission is an empty list. Ties on happen_date come back
        // in no fixed order.
        final String _sql = "SELECT * FROM bill WHERE happen_date >= ? and happen_date <= ? and extra4 is null ORDER BY happen_date DESC";
        // The argument count passed to acquire must equal the number of ? placeholders. If a
        // placeholder is added to the SQL without raising this count, binding the extra index
        // fails.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, start);
        _argIndex = 2;
        _statement.bindLong(_argIndex, end);

        // The Flowable queries again whenever Room reports a change to the "bill" table. If this
        // query is ever made to read another table, that table must be added to this array, or
        // changes to it will not emit. The false flag means each run is not wrapped in a
        // transaction.
        return RxRoom.createFlowable(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
            @Override
            public List<BillEntity> call() throws Exception {
                // This runs once per emission and reuses the same bound statement. That is why the
                // statement is not released here, unlike the blocking methods below.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indices are looked up by name once per run, not per row. A renamed or
                    // dropped column makes this throw before any row is read, rather than mapping
                    // wrong data.
                    final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _columnIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_id");
                    final int _columnIndexOfHappenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "happen_date");
                    final int _columnIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
                    final int _columnIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
                    final int _columnIndexOfFundAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "fund_account");
                    final int _columnIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
                    final int _columnIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    // This column name is camelCase while the others are snake_case. The lookup
                    // string must match the schema exactly, so do not "normalise" it here alone.
                    final int _columnIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
                    final int _columnIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
                    final int _columnIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
                    final int _columnIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
                    final int _columnIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
                    final int _columnIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
                    final int _columnIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
                    final int _columnIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
                    final int _columnIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
                    final int _columnIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
                    final int _columnIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
                    final int _columnIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
                    final int _columnIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
                    final int _columnIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
                    final int _columnIndexOfPropertyRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_record_id");
                    final int _columnIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
                    final int _columnIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
                    final int _columnIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
                    final int _columnIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
                    final int _columnIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
                    // The list is presized to the row count, so an empty result gives an empty
                    // list, never null.
                    final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BillEntity _item;
                        _item = new BillEntity();
                        final long _tmpId;
                        // Primitive columns are read without an isNull check. A NULL stored in id,
                        // the dates, the int columns or money comes back as 0 instead of failing.
                        _tmpId = _cursor.getLong(_columnIndexOfId);
                        _item.id = _tmpId;
                        final String _tmpBillId;
                        // Text columns keep NULL as Java null rather than an empty string, so
                        // callers must null-check every String field of BillEntity.
                        if (_cursor.isNull(_columnIndexOfBillId)) {
                            _tmpBillId = null;
                        } else {
                            _tmpBillId = _cursor.getString(_columnIndexOfBillId);
                        }
                        _item.billId = _tmpBillId;
                        final long _tmpHappenDate;
                        _tmpHappenDate = _cursor.getLong(_columnIndexOfHappenDate);
                        _item.happenDate = _tmpHappenDate;
                        final long _tmpCreateDate;
                        _tmpCreateDate = _cursor.getLong(_columnIndexOfCreateDate);
                        _item.createDate = _tmpCreateDate;
                        final String _tmpBookId;
                        if (_cursor.isNull(_columnIndexOfBookId)) {
                            _tmpBookId = null;
                        } else {
                            _tmpBookId = _cursor.getString(_columnIndexOfBookId);
                        }
                        _item.bookId = _tmpBookId;
                        final int _tmpFundAccount;
                        _tmpFundAccount = _cursor.getInt(_columnIndexOfFundAccount);
                        _item.fundAccount = _tmpFundAccount;
                        final String _tmpRemarks;
                        if (_cursor.isNull(_columnIndexOfRemarks)) {
                            _tmpRemarks = null;
                        } else {
                            _tmpRemarks = _cursor.getString(_columnIndexOfRemarks);
                        }
                        _item.remarks = _tmpRemarks;
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_columnIndexOfType);
                        _item.type = _tmpType;
                        final String _tmpTypeName;
                        if (_cursor.isNull(_columnIndexOfTypeName)) {
                            _tmpTypeName = null;
                        } else {
                            _tmpTypeName = _cursor.getString(_columnIndexOfTypeName);
                        }
                        _item.typeName = _tmpTypeName;
                        final int _tmpSubType;
                        _tmpSubType = _cursor.getInt(_columnIndexOfSubType);
                        _item.subType = _tmpSubType;
                        final String _tmpSubTypeName;
                        if (_cursor.isNull(_columnIndexOfSubTypeName)) {
                            _tmpSubTypeName = null;
                        } else {
                            _tmpSubTypeName = _cursor.getString(_columnIndexOfSubTypeName);
                        }
                        _item.subTypeName = _tmpSubTypeName;
                        final double _tmpMoney;
                        // money is read as a double, so stored amounts carry binary floating-point
                        // rounding. For example, 0.1 + 0.2 summed from two rows is not exactly
                        // 0.3.
                        _tmpMoney = _cursor.getDouble(_columnIndexOfMoney);
                        _item.money = _tmpMoney;
                        final int _tmpYear;
                        _tmpYear = _cursor.getInt(_columnIndexOfYear);
                        _item.year = _tmpYear;
                        final int _tmpMonth;
                        _tmpMonth = _cursor.getInt(_columnIndexOfMonth);
                        _item.month = _tmpMonth;
                        final int _tmpDay;
                        _tmpDay = _cursor.getInt(_columnIndexOfDay);
                        _item.day = _tmpDay;
                        final int _tmpCurrency;
                        _tmpCurrency = _cursor.getInt(_columnIndexOfCurrency);
                        _item.currency = _tmpCurrency;
                        final int _tmpIsBackup;
                        _tmpIsBackup = _cursor.getInt(_columnIndexOfIsBackup);
                        _item.isBackup = _tmpIsBackup;
                        final String _tmpExtra1;
                        if (_cursor.isNull(_columnIndexOfExtra1)) {
                            _tmpExtra1 = null;
                        } else {
                            _tmpExtra1 = _cursor.getString(_columnIndexOfExtra1);
                        }
                        _item.extra1 = _tmpExtra1;
                        final String _tmpExtra2;
                        if (_cursor.isNull(_columnIndexOfExtra2)) {
                            _tmpExtra2 = null;
                        } else {
                            _tmpExtra2 = _cursor.getString(_columnIndexOfExtra2);
                        }
                        _item.extra2 = _tmpExtra2;
                        final String _tmpExtra3;
                        if (_cursor.isNull(_columnIndexOfExtra3)) {
                            _tmpExtra3 = null;
                        } else {
                            _tmpExtra3 = _cursor.getString(_columnIndexOfExtra3);
                        }
                        _item.extra3 = _tmpExtra3;
                        final String _tmpExtra4;
                        if (_cursor.isNull(_columnIndexOfExtra4)) {
                            _tmpExtra4 = null;
                        } else {
                            _tmpExtra4 = _cursor.getString(_columnIndexOfExtra4);
                        }
                        _item.extra4 = _tmpExtra4;
                        final String _tmpExtra5;
                        if (_cursor.isNull(_columnIndexOfExtra5)) {
                            _tmpExtra5 = null;
                        } else {
                            _tmpExtra5 = _cursor.getString(_columnIndexOfExtra5);
                        }
                        _item.extra5 = _tmpExtra5;
                        final String _tmpPropertyRecordId;
                        if (_cursor.isNull(_columnIndexOfPropertyRecordId)) {
                            _tmpPropertyRecordId = null;
                        } else {
                            _tmpPropertyRecordId = _cursor.getString(_columnIndexOfPropertyRecordId);
                        }
                        _item.propertyRecordId = _tmpPropertyRecordId;
                        final String _tmpExtra6;
                        if (_cursor.isNull(_columnIndexOfExtra6)) {
                            _tmpExtra6 = null;
                        } else {
                            _tmpExtra6 = _cursor.getString(_columnIndexOfExtra6);
                        }
                        _item.extra6 = _tmpExtra6;
                        final String _tmpExtra7;
                        if (_cursor.isNull(_columnIndexOfExtra7)) {
                            _tmpExtra7 = null;
                        } else {
                            _tmpExtra7 = _cursor.getString(_columnIndexOfExtra7);
                        }
                        _item.extra7 = _tmpExtra7;
                        final String _tmpExtra8;
                        if (_cursor.isNull(_columnIndexOfExtra8)) {
                            _tmpExtra8 = null;
                        } else {
                            _tmpExtra8 = _cursor.getString(_columnIndexOfExtra8);
                        }
                        _item.extra8 = _tmpExtra8;
                        final String _tmpExtra9;
                        if (_cursor.isNull(_columnIndexOfExtra9)) {
                            _tmpExtra9 = null;
                        } else {
                            _tmpExtra9 = _cursor.getString(_columnIndexOfExtra9);
                        }
                        _item.extra9 = _tmpExtra9;
                        final String _tmpExtra10;
                        if (_cursor.isNull(_columnIndexOfExtra10)) {
                            _tmpExtra10 = null;
                        } else {
                            _tmpExtra10 = _cursor.getString(_columnIndexOfExtra10);
                        }
                        _item.extra10 = _tmpExtra10;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when mapping throws. The statement stays acquired
                    // for the next emission.
                    _cursor.close();
                }
            }

            // The query is shared by every emission, so it is only released when the callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * This counts every row, including those flagged in extra4, so it can be larger than the
     * number of rows the filtered lists return. count(id) skips NULL ids.
     */
    @Override
    public int countAll() {
        final String _sql = "SELECT count(id) FROM bill";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // This is a blocking read. Room throws here if it is called from inside a
        // coroutine-suspending transaction, so it must run on a plain background thread.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // A count aggregate with no GROUP BY always yields exactly one row. The else branch
            // only keeps the result defined at 0.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released only after the cursor is closed, because the cursor may
            // still be backed by it.
            _statement.release();
        }
    }

    /**
     * All three filters are equality matches. Under SQL's null rules a null subName or bookId
     * compares as unknown and matches nothing, so passing null returns an empty list, not rows
     * whose column is NULL.
     */
    @Override
    public List<BillEntity> listBySubType(String subName, int type, String bookId) {
        // Rows marked in extra4 are excluded, the same way as in listDateRangeActive.
        final String _sql = "SELECT * FROM bill WHERE sub_type_name = ? AND type = ? AND book_id = ? AND extra4 is null";

        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // SQLite placeholders are 1-based. Binding null is allowed, but with "= ?" it can never
        // match a row.
        if (subName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, subName);
        }
        _argIndex = 2;
        // The int type is widened to a long for binding. Any int value binds without loss.
        _statement.bindLong(_argIndex, type);
        _argIndex = 3;
        if (bookId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, bookId);
        }

        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _columnIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_id");
            final int _columnIndexOfHappenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "happen_date");
            final int _columnIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
            final int _columnIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            final int _columnIndexOfFundAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "fund_account");
            final int _columnIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
            final int _columnIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _columnIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
            final int _columnIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
            final int _columnIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
            final int _columnIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _columnIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _columnIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _columnIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _columnIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
            final int _columnIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
            final int _columnIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
            final int _columnIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
            final int _columnIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
            final int _columnIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
            final int _columnIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
            final int _columnIndexOfPropertyRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_record_id");
            final int _columnIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
            final int _columnIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
            final int _columnIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
            final int _columnIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
            final int _columnIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
            // An empty match yields an empty list. Rows are returned in no guaranteed order
            // because the SQL has no ORDER BY.
            final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BillEntity _item;
                _item = new BillEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_columnIndexOfId);
                _item.id = _tmpId;
                final String _tmpBillId;
                if (_cursor.isNull(_columnIndexOfBillId)) {
                    _tmpBillId = null;
                } else {
                    _tmpBillId = _cursor.getString(_columnIndexOfBillId);
                }
                _item.billId = _tmpBillId;
                final long _tmpHappenDate;
                _tmpHappenDate = _cursor.getLong(_columnIndexOfHappenDate);
                _item.happenDate = _tmpHappenDate;
                final long _tmpCreateDate;
                _tmpCreateDate = _cursor.getLong(_columnIndexOfCreateDate);
                _item.createDate = _tmpCreateDate;
                final String _tmpBookId;
                if (_cursor.isNull(_columnIndexOfBookId)) {
                    _tmpBookId = null;
                } else {
                    _tmpBookId = _cursor.getString(_columnIndexOfBookId);
                }
                _item.bookId = _tmpBookId;
                final int _tmpFundAccount;
                _tmpFundAccount = _cursor.getInt(_columnIndexOfFundAccount);
                _item.fundAccount = _tmpFundAccount;
                final String _tmpRemarks;
                if (_cursor.isNull(_columnIndexOfRemarks)) {
                    _tmpRemarks = null;
                } else {
                    _tmpRemarks = _cursor.getString(_columnIndexOfRemarks);
                }
                _item.remarks = _tmpRemarks;
                final int _tmpType;
                _tmpType = _cursor.getInt(_columnIndexOfType);
                _item.type = _tmpType;
                final String _tmpTypeName;
                if (_cursor.isNull(_columnIndexOfTypeName)) {
                    _tmpTypeName = null;
                } else {
                    _tmpTypeName = _cursor.getString(_columnIndexOfTypeName);
                }
                _item.typeName = _tmpTypeName;
                final int _tmpSubType;
                _tmpSubType = _cursor.getInt(_columnIndexOfSubType);
                _item.subType = _tmpSubType;
                final String _tmpSubTypeName;
                if (_cursor.isNull(_columnIndexOfSubTypeName)) {
                    _tmpSubTypeName = null;
                } else {
                    _tmpSubTypeName = _cursor.getString(_columnIndexOfSubTypeName);
                }
                _item.subTypeName = _tmpSubTypeName;
                final double _tmpMoney;
                _tmpMoney = _cursor.getDouble(_columnIndexOfMoney);
                _item.money = _tmpMoney;
                final int _tmpYear;
                _tmpYear = _cursor.getInt(_columnIndexOfYear);
                _item.year = _tmpYear;
                final int _tmpMonth;
                _tmpMonth = _cursor.getInt(_columnIndexOfMonth);
                _item.month = _tmpMonth;
                final int _tmpDay;
                _tmpDay = _cursor.getInt(_columnIndexOfDay);
                _item.day = _tmpDay;
                final int _tmpCurrency;
                _tmpCurrency = _cursor.getInt(_columnIndexOfCurrency);
                _item.currency = _tmpCurrency;
                final int _tmpIsBackup;
                _tmpIsBackup = _cursor.getInt(_columnIndexOfIsBackup);
                _item.isBackup = _tmpIsBackup;
                final String _tmpExtra1;
                if (_cursor.isNull(_columnIndexOfExtra1)) {
                    _tmpExtra1 = null;
                } else {
                    _tmpExtra1 = _cursor.getString(_columnIndexOfExtra1);
                }
                _item.extra1 = _tmpExtra1;
                final String _tmpExtra2;
                if (_cursor.isNull(_columnIndexOfExtra2)) {
                    _tmpExtra2 = null;
                } else {
                    _tmpExtra2 = _cursor.getString(_columnIndexOfExtra2);
                }
                _item.extra2 = _tmpExtra2;
                final String _tmpExtra3;
                if (_cursor.isNull(_columnIndexOfExtra3)) {
                    _tmpExtra3 = null;
                } else {
                    _tmpExtra3 = _cursor.getString(_columnIndexOfExtra3);
                }
                _item.extra3 = _tmpExtra3;
                final String _tmpExtra4;
                if (_cursor.isNull(_columnIndexOfExtra4)) {
                    _tmpExtra4 = null;
                } else {
                    _tmpExtra4 = _cursor.getString(_columnIndexOfExtra4);
                }
                _item.extra4 = _tmpExtra4;
                final String _tmpExtra5;
                if (_cursor.isNull(_columnIndexOfExtra5)) {
                    _tmpExtra5 = null;
                } else {
                    _tmpExtra5 = _cursor.getString(_columnIndexOfExtra5);
                }
                _item.extra5 = _tmpExtra5;
                final String _tmpPropertyRecordId;
                if (_cursor.isNull(_columnIndexOfPropertyRecordId)) {
                    _tmpPropertyRecordId = null;
                } else {
                    _tmpPropertyRecordId = _cursor.getString(_columnIndexOfPropertyRecordId);
                }
                _item.propertyRecordId = _tmpPropertyRecordId;
                final String _tmpExtra6;
                if (_cursor.isNull(_columnIndexOfExtra6)) {
                    _tmpExtra6 = null;
                } else {
                    _tmpExtra6 = _cursor.getString(_columnIndexOfExtra6);
                }
                _item.extra6 = _tmpExtra6;
                final String _tmpExtra7;
                if (_cursor.isNull(_columnIndexOfExtra7)) {
                    _tmpExtra7 = null;
                } else {
                    _tmpExtra7 = _cursor.getString(_columnIndexOfExtra7);
                }
                _item.extra7 = _tmpExtra7;
                final String _tmpExtra8;
                if (_cursor.isNull(_columnIndexOfExtra8)) {
                    _tmpExtra8 = null;
                } else {
                    _tmpExtra8 = _cursor.getString(_columnIndexOfExtra8);
                }
                _item.extra8 = _tmpExtra8;
                final String _tmpExtra9;
                if (_cursor.isNull(_columnIndexOfExtra9)) {
                    _tmpExtra9 = null;
                } else {
                    _tmpExtra9 = _cursor.getString(_columnIndexOfExtra9);
                }
                _item.extra9 = _tmpExtra9;
                final String _tmpExtra10;
                if (_cursor.isNull(_columnIndexOfExtra10)) {
                    _tmpExtra10 = null;
                } else {
                    _tmpExtra10 = _cursor.getString(_columnIndexOfExtra10);
                }
                _item.extra10 = _tmpExtra10;
                _result.add(_item);
            }
            // The list is fully built before the cursor closes, so no entity keeps a reference to
            // the cursor.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * This is the reactive twin of countAll. It emits the total row count, flagged rows included,
     * every time the bill table changes.
     */
    @Override
    public Flowable<Integer> observeCount() {
        final String _sql = "SELECT count(id) FROM bill";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // This observes only "bill", so writes to other tables do not trigger a new count.
        return RxRoom.createFlowable(__db, false, new String[]{"bill"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // count(...) never returns NULL, so this branch and the null fallback
                        // below are not reached for this SQL. The boxed Integer is still typed as
                        // nullable.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        // The aggregate always returns one row, so this stays unreached unless the
                        // SQL changes to one that can return no rows.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement outlives each emission and is released only when the callable itself
            // is garbage-collected. Releasing it any earlier would break later emissions.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * This returns only rows whose extra4 is exactly the literal 'need_delete'. The match is
     * case-sensitive and does not trim spaces, so any other spelling is not picked up.
     */
    @Override
    public List<BillEntity> listPendingDelete() {
        // The marker string must match, byte for byte, whatever value the code that flags rows
        // writes into extra4. The active-row queries rely only on extra4 being NULL, not on this
        // value.
        final String _sql = "SELECT * FROM bill WHERE extra4 = 'need_delete'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _columnIndexOfBillId = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_id");
            final int _columnIndexOfHappenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "happen_date");
            final int _columnIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
            final int _columnIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            final int _columnIndexOfFundAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "fund_account");
            final int _columnIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
            final int _columnIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _columnIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
            final int _columnIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
            final int _columnIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
            final int _columnIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
            final int _columnIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _columnIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
            final int _columnIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
            final int _columnIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
            final int _columnIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
            final int _columnIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
            final int _columnIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
            final int _columnIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
            final int _columnIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
            final int _columnIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
            final int _columnIndexOfPropertyRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_record_id");
            final int _columnIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
            final int _columnIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
            final int _columnIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
            final int _columnIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
            final int _columnIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
            // If no rows are flagged, this returns an empty list.
            final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BillEntity _item;
                _item = new BillEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_columnIndexOfId);
                _item.id = _tmpId;
                final String _tmpBillId;
                if (_cursor.isNull(_columnIndexOfBillId)) {
                    _tmpBillId = null;
                } else {
                    _tmpBillId = _cursor.getString(_columnIndexOfBillId);
                }
                _item.billId = _tmpBillId;
                final long _tmpHappenDate;
                _tmpHappenDate = _cursor.getLong(_columnIndexOfHappenDate);
                _item.happenDate = _tmpHappenDate;
                final long _tmpCreateDate;
                _tmpCreateDate = _cursor.getLong(_columnIndexOfCreateDate);
                _item.createDate = _tmpCreateDate;
                final String _tmpBookId;
                if (_cursor.isNull(_columnIndexOfBookId)) {
                    _tmpBookId = null;
                } else {
                    _tmpBookId = _cursor.getString(_columnIndexOfBookId);
                }
                _item.bookId = _tmpBookId;
                final int _tmpFundAccount;
                _tmpFundAccount = _cursor.getInt(_columnIndexOfFundAccount);
                _item.fundAccount = _tmpFundAccount;
                final String _tmpRemarks;
                if (_cursor.isNull(_columnIndexOfRemarks)) {
                    _tmpRemarks = null;
                } else {
                    _tmpRemarks = _cursor.getString(_columnIndexOfRemarks);
                }
                _item.remarks = _tmpRemarks;
                final int _tmpType;
                _tmpType = _cursor.getInt(_columnIndexOfType);
                _item.type = _tmpType;
                final String _tmpTypeName;
                if (_cursor.isNull(_columnIndexOfTypeName)) {
                    _tmpTypeName = null;
                } else {
                    _tmpTypeName = _cursor.getString(_columnIndexOfTypeName);
                }
                _item.typeName = _tmpTypeName;
                final int _tmpSubType;
                _tmpSubType = _cursor.getInt(_columnIndexOfSubType);
                _item.subType = _tmpSubType;
                final String _tmpSubTypeName;
                if (_cursor.isNull(_columnIndexOfSubTypeName)) {
                    _tmpSubTypeName = null;
                } else {
                    _tmpSubTypeName = _cursor.getString(_columnIndexOfSubTypeName);
                }
                _item.subTypeName = _tmpSubTypeName;
                final double _tmpMoney;
                _tmpMoney = _cursor.getDouble(_columnIndexOfMoney);
                _item.money = _tmpMoney;
                final int _tmpYear;
                _tmpYear = _cursor.getInt(_columnIndexOfYear);
                _item.year = _tmpYear;
                final int _tmpMonth;
                _tmpMonth = _cursor.getInt(_columnIndexOfMonth);
                _item.month = _tmpMonth;
                final int _tmpDay;
                _tmpDay = _cursor.getInt(_columnIndexOfDay);
                _item.day = _tmpDay;
                final int _tmpCurrency;
                _tmpCurrency = _cursor.getInt(_columnIndexOfCurrency);
                _item.currency = _tmpCurrency;
                final int _tmpIsBackup;
                _tmpIsBackup = _cursor.getInt(_columnIndexOfIsBackup);
                _item.isBackup = _tmpIsBackup;
                final String _tmpExtra1;
                if (_cursor.isNull(_columnIndexOfExtra1)) {
                    _tmpExtra1 = null;
                } else {
                    _tmpExtra1 = _cursor.getString(_columnIndexOfExtra1);
                }
                _item.extra1 = _tmpExtra1;
                final String _tmpExtra2;
                if (_cursor.isNull(_columnIndexOfExtra2)) {
                    _tmpExtra2 = null;
                } else {
                    _tmpExtra2 = _cursor.getString(_columnIndexOfExtra2);
                }
                _item.extra2 = _tmpExtra2;
                final String _tmpExtra3;
                if (_cursor.isNull(_columnIndexOfExtra3)) {
                    _tmpExtra3 = null;
                } else {
                    _tmpExtra3 = _cursor.getString(_columnIndexOfExtra3);
                }
                _item.extra3 = _tmpExtra3;
                final String _tmpExtra4;
                if (_cursor.isNull(_columnIndexOfExtra4)) {
                    _tmpExtra4 = null;
                } else {
                    _tmpExtra4 = _cursor.getString(_columnIndexOfExtra4);
                }
                _item.extra4 = _tmpExtra4;
                final String _tmpExtra5;
                if (_cursor.isNull(_columnIndexOfExtra5)) {
                    _tmpExtra5 = null;
                } else {
                    _tmpExtra5 = _cursor.getString(_columnIndexOfExtra5);
                }
                _item.extra5 = _tmpExtra5;
                final String _tmpPropertyRecordId;
                if (_cursor.isNull(_columnIndexOfPropertyRecordId)) {
                    _tmpPropertyRecordId = null;
                } else {
                    _tmpPropertyRecordId = _cursor.getString(_columnIndexOfPropertyRecordId);
                }
                _item.propertyRecordId = _tmpPropertyRecordId;
                final String _tmpExtra6;
                if (_cursor.isNull(_columnIndexOfExtra6)) {
                    _tmpExtra6 = null;
                } else {
                    _tmpExtra6 = _cursor.getString(_columnIndexOfExtra6);
                }
                _item.extra6 = _tmpExtra6;
                final String _tmpExtra7;
                if (_cursor.isNull(_columnIndexOfExtra7)) {
                    _tmpExtra7 = null;
                } else {
                    _tmpExtra7 = _cursor.getString(_columnIndexOfExtra7);
                }
                _item.extra7 = _tmpExtra7;
                final String _tmpExtra8;
                if (_cursor.isNull(_columnIndexOfExtra8)) {
                    _tmpExtra8 = null;
                } else {
                    _tmpExtra8 = _cursor.getString(_columnIndexOfExtra8);
                }
                _item.extra8 = _tmpExtra8;
                final String _tmpExtra9;
                if (_cursor.isNull(_columnIndexOfExtra9)) {
                    _tmpExtra9 = null;
                } else {
                    _tmpExtra9 = _cursor.getString(_columnIndexOfExtra9);
                }
                _item.extra9 = _tmpExtra9;
                final String _tmpExtra10;
                if (_cursor.isNull(_columnIndexOfExtra10)) {
                    _tmpExtra10 = null;
                } else {
                    _tmpExtra10 = _cursor.getString(_columnIndexOfExtra10);
                }
                _item.extra10 = _tmpExtra10;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts bills whose extra1 equals the given id. count(bill_id) skips rows whose bill_id is
     * NULL, so it can be lower than the number of matching rows.
     */
    @Override
    public int countPeriodBills(String periodId) {
        // Equality against a bound NULL matches nothing, so a null periodId always counts 0 and
        // never counts rows with a NULL extra1.
        final String _sql = "SELECT count(bill_id) FROM bill WHERE extra1 = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Null is bound rather than rejected, so callers get 0 instead of an exception for a
        // missing id.
        if (periodId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, periodId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // The count always fits in an int for any realistic table size. The single
                // aggregate row makes the else branch a fallback only.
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
    public Flowable<List<BillEntity>> observeSinceDate(String bookId, long atLeast) {
        // Placeholder 1 is the date and placeholder 2 is the book, the reverse of the parameter
        // order, so the bindings below must stay in this order. The date bound is inclusive and
        // results come newest first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bill WHERE happen_date >= ? AND book_id = ? and extra4 is null ORDER BY happen_date DESC", 2);
        // atLeast goes to index 1 even though it is the second parameter, matching the first ? in
        // the SQL.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, atLeast);
        _argIndex = 2;
        // A null bookId binds SQL NULL, and "book_id = NULL" is never true, so a null book yields
        // an empty list, not every book.
        if (bookId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, bookId);
        }
        // _statement is bound once, outside call(), so every run of call() reuses the same
        // bindings. Changing the arguments means building a new Flowable.
        return RxRoom.createFlowable(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
            @Override
            public List<BillEntity> call() throws Exception {
                // A new cursor is opened on each run of call() and closed in its own finally,
                // while _statement outlives it.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run, so the order of columns
                    // in "SELECT *" does not matter, and each row reuses these indexes.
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
                    final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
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
                    // Sized from getCount; with no matching rows the loop never runs and an empty
                    // list is returned, never null.
                    final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BillEntity _item = new BillEntity();
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        // Text columns go through isNull so a SQL NULL lands as a Java null. The
                        // int, long and double fields are read with no such check.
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
                        if (_cursor.isNull(_cursorIndexOfExtra)) {
                            _item.extra1 = null;
                        } else {
                            _item.extra1 = _cursor.getString(_cursorIndexOfExtra);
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
                }
            }

            // _statement is passed to release() here, not at the end of call(), because later runs of
            // call() still need the bound query.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public int countNotBackedUp() {
        // Counts every unbacked row, including those with extra4 set. It can therefore exceed
        // listNotBackedUp().size() by the number of unbacked rows with a non-null extra4.
        final String _sql = "SELECT count(id) FROM bill WHERE is_backup = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Blocking query; the Room check runs first, so calling this from inside a suspending Room
        // transaction fails before any SQL runs.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // count() always returns exactly one row, 0 when nothing matches, so the else branch
            // is only a guard.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor is closed before _statement is passed to release(), and both run in finally, so
            // they also run when reading the row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<BillEntity> listNotBackedUp() {
        // Same row set that countUnbackedActive counts: is_backup is 0 and extra4 is null.
        final String _sql = "SELECT * FROM bill WHERE extra4 is null and is_backup = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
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
            // One entity per unbacked row; no rows gives an empty list.
            final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BillEntity _item = new BillEntity();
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
                if (_cursor.isNull(_cursorIndexOfExtra)) {
                    _item.extra1 = null;
                } else {
                    _item.extra1 = _cursor.getString(_cursorIndexOfExtra);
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
    public int countUnbackedActive() {
        // Uses the same filter as listNotBackedUp, so this count equals that list's size when
        // nothing changes in between.
        final String _sql = "SELECT count(id) FROM bill WHERE is_backup = 0 AND extra4 is null";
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
    public Flowable<List<BillEntity>> searchBills(String keyword) {
        // Each field is matched as a substring with LIKE, which in SQLite ignores case only for
        // ASCII letters. money is a number compared through its text form: a stored 12.5 reads as
        // "12.5", so the keyword "2.5" matches it.
        final String _sql = "SELECT * FROM bill WHERE (sub_type_name LIKE '%' || ? || '%' OR typeName LIKE '%' || ? || '%' OR remarks LIKE '%' || ? || '%'  OR money LIKE '%' || ? || '%' OR extra2 LIKE '%' || ? || '%') and extra4 is null ORDER BY happen_date DESC";
        // Five ? placeholders, all bound to the same keyword; adding or removing a searched column
        // means changing this count and the bindings below together.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        // With a null keyword, '%' || NULL || '%' is NULL, so every LIKE is NULL and no row
        // matches. The Flowable then emits an empty list.
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        _argIndex = 2;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        _argIndex = 3;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        _argIndex = 4;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        _argIndex = 5;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        // Same reuse rule as observeSinceDate: the five bindings are fixed for the life of this
        // Flowable.
        return RxRoom.createFlowable(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
            @Override
            public List<BillEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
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
                    final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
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
                    final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BillEntity _item = new BillEntity();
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
                        if (_cursor.isNull(_cursorIndexOfExtra)) {
                            _item.extra1 = null;
                        } else {
                            _item.extra1 = _cursor.getString(_cursorIndexOfExtra);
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
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void syncServerBills(List<ServerBillEntity> serverBillEntities,
            List<ServerBillEntity> alreadyServerBillEntities) {
        // BillDao's syncServerBills runs inside one transaction, so either all of its writes land
        // or none do.
        __db.beginTransaction();
        try {
            super.syncServerBills(serverBillEntities, alreadyServerBillEntities);
            // Marked successful only after super.syncServerBills returns. If it throws, this line is
            // skipped and endTransaction rolls everything back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on both paths; it must follow setTransactionSuccessful for the writes to
            // commit.
            __db.endTransaction();
        }
    }

    @Override
    public double sumExpenseByName(String bookId, String tag, int year) {
        // Only rows with type 0 in the given book, sub_type_name and year are summed, and rows
        // with extra4 set are left out.
        final String _sql = "SELECT sum(money) FROM bill WHERE book_id = ? and sub_type_name = ? and type = 0 and year = ? and extra4 is null";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (bookId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, bookId);
        }
        _argIndex = 2;
        if (tag == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tag);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, year);
        // Bindings are done before the check, but nothing reaches the database until the cursor is
        // opened below.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final double _result;
            // sum() always yields one row. When no row matches, that row holds NULL rather than 0.
            // For example, matching rows with money 10.5 and 4.5 give 15.0.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getDouble(0);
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
    public void deleteByBook(String bookId) {
        __db.assertNotSuspendingTransaction();
        // Takes a statement from insertAdapter and binds the book id; a null id binds NULL.
        final SupportSQLiteStatement _stmt = insertAdapter.acquire();
        int _argIndex = 1;
        if (bookId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, bookId);
        }
        // The delete runs in its own transaction, which nests inside any transaction the caller
        // already holds.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction comes first, then the statement is handed back to insertAdapter.f.
            // Both are in finally, so they also run when the delete throws.
            __db.endTransaction();
            insertAdapter.release(_stmt);
        }
    }

    @Override
    public double sumExpenseByNameMonth(String bookId, String tag, int year, int month) {
        // Like sumExpenseByName but also narrowed to one month; year and month are compared
        // exactly as stored, with no range logic.
        final String _sql = "SELECT sum(money) FROM bill WHERE book_id = ? and sub_type_name = ? and type = 0 and year = ? and month = ? and extra4 is null";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (bookId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, bookId);
        }
        _argIndex = 2;
        if (tag == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tag);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, year);
        _argIndex = 4;
        _statement.bindLong(_argIndex, month);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final double _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getDouble(0);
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
    public void deleteBySubType(String bookId, String subType, int type) {
        __db.assertNotSuspendingTransaction();
        // Bound in parameter order: bookId at 1, subType at 2, type at 3. Null strings bind NULL.
        final SupportSQLiteStatement _stmt = updateStatement.acquire();
        int _argIndex = 1;
        if (bookId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, bookId);
        }
        _argIndex = 2;
        if (subType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, subType);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, type);
        // Same pattern as deleteByBook: its own transaction, and updateStatement.release(_stmt) in
        // finally after endTransaction.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            updateStatement.release(_stmt);
        }
    }

    @Override
    public double sumExpenseByNameDate(String bookId, String tag, long start, long end) {
        // Both date bounds are inclusive. With start 100 and end 200, rows with happen_date 100
        // and 200 are both counted. If start is greater than end, nothing matches.
        final String _sql = "SELECT sum(money) FROM bill WHERE book_id = ? and sub_type_name = ? and type = 0 and happen_date >= ? and happen_date <= ? and extra4 is null";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (bookId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, bookId);
        }
        _argIndex = 2;
        if (tag == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tag);
        }
        _argIndex = 3;
        // start and end are bound as given; no check orders them.
        _statement.bindLong(_argIndex, start);
        _argIndex = 4;
        _statement.bindLong(_argIndex, end);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final double _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getDouble(0);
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
    public void deleteBill(String billId) {
        __db.assertNotSuspendingTransaction();
        // A null billId binds NULL; the statement is handed back to insertAdapter2.f in finally
        // after the transaction ends.
        final SupportSQLiteStatement _stmt = insertAdapter2.acquire();
        int _argIndex = 1;
        if (billId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, billId);
        }
        // The single delete still runs inside its own transaction, as the other deletes do.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            insertAdapter2.release(_stmt);
        }
    }

    @Override
    public double sumYearExpense(String bookId, int year) {
        // Whole-year total for type 0 rows in one book, skipping rows with extra4 set. A null
        // bookId or an empty year gives a NULL sum.
        final String _sql = "SELECT sum(money) FROM bill WHERE book_id = ? and type = 0 and year = ? and extra4 is null";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (bookId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, bookId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, year);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final double _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getDouble(0);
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
   * Deletes every bill whose bill_id is in ids, using one placeholder per element. A null element
   * is bound as SQL NULL, and `bill_id in (NULL)` never matches, so null entries delete nothing.
   */
  @Override
  public void deleteBills(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM bill WHERE bill_id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled and fully bound before the transaction opens, so a failure while
    // building it leaves no transaction open.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Parameter positions start at 1 and follow the list order, so the nth id fills the nth
    // placeholder.
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // setTransactionSuccessful is reached only if executeUpdateDelete returns normally. If it
    // throws, endTransaction in the finally block ends the transaction without marking it
    // successful, and the delete is not committed.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Total money for one book's type 0 rows in a given year and month. A null bookId makes `book_id
   * = NULL`, which is never true, so the total becomes 0.0.
   */
  @Override
  public double sumMonthExpense(final String bookId, final int year, final int month) {
    final String _sql = "SELECT sum(money) FROM bill WHERE book_id = ? and type = 0 and year = ? and month = ? and extra4 is null";
    // Three placeholders, filled in the order they appear in the SQL: book, year, month.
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
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // An aggregate without GROUP BY always yields exactly one row, so moveToFirst succeeds even
      // when nothing matches. SUM over no rows is NULL, and Android's SQLite cursor reads NULL as
      // 0.0 through getDouble, so an empty month also returns 0.0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose bill_id equals billId, or null when there is none. A null billId
   * never matches, because `= NULL` is not true.
   */
  @Override
  public BillEntity getBill(final String billId) {
    final String _sql = "SELECT * FROM bill WHERE bill_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (billId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, billId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before any row is read, and reused for every field.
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
      final BillEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new BillEntity();
        // id, the dates, type, money, year, month, day and similar fields are primitives. A stored
        // NULL in those columns reads back as 0, so it cannot be told apart from a real 0.
        _result.id = _cursor.getLong(_cursorIndexOfId);
        // Text columns are checked with isNull, so a stored NULL stays null in the entity rather
        // than becoming some other value.
        if (_cursor.isNull(_cursorIndexOfBillId)) {
          _result.billId = null;
        } else {
          _result.billId = _cursor.getString(_cursorIndexOfBillId);
        }
        _result.happenDate = _cursor.getLong(_cursorIndexOfHappenDate);
        _result.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _result.bookId = null;
        } else {
          _result.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        _result.fundAccount = _cursor.getInt(_cursorIndexOfFundAccount);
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
        _result.year = _cursor.getInt(_cursorIndexOfYear);
        _result.month = _cursor.getInt(_cursorIndexOfMonth);
        _result.day = _cursor.getInt(_cursorIndexOfDay);
        _result.currency = _cursor.getInt(_cursorIndexOfCurrency);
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
        if (_cursor.isNull(_cursorIndexOfPropertyRecordId)) {
          _result.propertyRecordId = null;
        } else {
          _result.propertyRecordId = _cursor.getString(_cursorIndexOfPropertyRecordId);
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
        // No match yields null rather than an empty entity, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Total money for one book's type 0 rows whose happen_date lies in the closed range [startDate,
   * endDate]. For example, with startDate 100 and endDate 200, rows dated 100 and 200 are both
   * counted.
   */
  @Override
  public double sumDateExpense(final String bookId, final long startDate, final long endDate) {
    final String _sql = "SELECT sum(money) FROM bill WHERE book_id = ? and type = 0 and happen_date >= ? and happen_date <= ? and extra4 is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, endDate);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // The single aggregate row is always present, and an empty range reads as 0.0 through
      // getDouble on NULL.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Substring match on extra3 across every book, with no ordering, so row order is whatever SQLite
   * returns. For example, name "tea" matches "Green tea". `%` and `_` inside name are not escaped
   * and act as LIKE wildcards. SQLite's default LIKE ignores case only for ASCII letters.
   */
  @Override
  public List<BillEntity> listByName(final String name) {
    final String _sql = "SELECT * FROM bill WHERE extra3 LIKE '%' || ? || '%' and extra4 is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name turns the concatenation into NULL, and LIKE NULL is never true, so the result is
    // an empty list.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // The list is sized from the row count and is empty rather than null when nothing matches.
      final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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

  /**
   * Total money for one book's type 0 rows in a whole year whose extra3 contains name. A null
   * bookId or a null name makes the total 0.0.
   */
  @Override
  public double sumNameYear(final String bookId, final String name, final int year) {
    final String _sql = "SELECT sum(money) FROM bill WHERE book_id = ? and extra3 LIKE '%' || ? || '%' and type = 0 and year = ? and extra4 is null";
    // Binding order must match placeholder order: book, name, then year.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, year);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists one month's bills for the given books, newest happen_date first. Rows with equal
   * happen_date have no defined order among themselves.
   */
  @Override
  public Flowable<List<BillEntity>> observeBooksMonth(final int year, final int month,
      final List<String> books) {
    // The SQL and all bindings are fixed when this method runs, so later changes to books or to
    // the arguments do not change what the returned value queries.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM bill WHERE year = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and month = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and extra4 is null and book_id in (");
    // One placeholder per element of books. For example, three books give `in (?,?,?)`.
    final int _inputSize = books.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY happen_date DESC");
    final String _sql = _stringBuilder.toString();
    // year and month come before the book list in the SQL, so they take positions 1 and 2. For
    // example, three books make _argCount 5, with the books bound at 3, 4 and 5.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
    _argIndex = 3;
    for (String _item : books) {
      // A null book id is bound as NULL, which never matches `in (...)`.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return RxRoom.createFlowable(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        // Each call opens and closes its own cursor, while the bound query object is shared
        // between calls.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BillEntity _item_1;
            _item_1 = new BillEntity();
            _item_1.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfBillId)) {
              _item_1.billId = null;
            } else {
              _item_1.billId = _cursor.getString(_cursorIndexOfBillId);
            }
            _item_1.happenDate = _cursor.getLong(_cursorIndexOfHappenDate);
            _item_1.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
            if (_cursor.isNull(_cursorIndexOfBookId)) {
              _item_1.bookId = null;
            } else {
              _item_1.bookId = _cursor.getString(_cursorIndexOfBookId);
            }
            _item_1.fundAccount = _cursor.getInt(_cursorIndexOfFundAccount);
            if (_cursor.isNull(_cursorIndexOfRemarks)) {
              _item_1.remarks = null;
            } else {
              _item_1.remarks = _cursor.getString(_cursorIndexOfRemarks);
            }
            _item_1.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _item_1.typeName = null;
            } else {
              _item_1.typeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            _item_1.subType = _cursor.getInt(_cursorIndexOfSubType);
            if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
              _item_1.subTypeName = null;
            } else {
              _item_1.subTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
            }
            _item_1.money = _cursor.getDouble(_cursorIndexOfMoney);
            _item_1.year = _cursor.getInt(_cursorIndexOfYear);
            _item_1.month = _cursor.getInt(_cursorIndexOfMonth);
            _item_1.day = _cursor.getInt(_cursorIndexOfDay);
            _item_1.currency = _cursor.getInt(_cursorIndexOfCurrency);
            _item_1.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
            if (_cursor.isNull(_cursorIndexOfExtra1)) {
              _item_1.extra1 = null;
            } else {
              _item_1.extra1 = _cursor.getString(_cursorIndexOfExtra1);
            }
            if (_cursor.isNull(_cursorIndexOfExtra2)) {
              _item_1.extra2 = null;
            } else {
              _item_1.extra2 = _cursor.getString(_cursorIndexOfExtra2);
            }
            if (_cursor.isNull(_cursorIndexOfExtra3)) {
              _item_1.extra3 = null;
            } else {
              _item_1.extra3 = _cursor.getString(_cursorIndexOfExtra3);
            }
            if (_cursor.isNull(_cursorIndexOfExtra4)) {
              _item_1.extra4 = null;
            } else {
              _item_1.extra4 = _cursor.getString(_cursorIndexOfExtra4);
            }
            if (_cursor.isNull(_cursorIndexOfExtra5)) {
              _item_1.extra5 = null;
            } else {
              _item_1.extra5 = _cursor.getString(_cursorIndexOfExtra5);
            }
            if (_cursor.isNull(_cursorIndexOfPropertyRecordId)) {
              _item_1.propertyRecordId = null;
            } else {
              _item_1.propertyRecordId = _cursor.getString(_cursorIndexOfPropertyRecordId);
            }
            if (_cursor.isNull(_cursorIndexOfExtra6)) {
              _item_1.extra6 = null;
            } else {
              _item_1.extra6 = _cursor.getString(_cursorIndexOfExtra6);
            }
            if (_cursor.isNull(_cursorIndexOfExtra7)) {
              _item_1.extra7 = null;
            } else {
              _item_1.extra7 = _cursor.getString(_cursorIndexOfExtra7);
            }
            if (_cursor.isNull(_cursorIndexOfExtra8)) {
              _item_1.extra8 = null;
            } else {
              _item_1.extra8 = _cursor.getString(_cursorIndexOfExtra8);
            }
            if (_cursor.isNull(_cursorIndexOfExtra9)) {
              _item_1.extra9 = null;
            } else {
              _item_1.extra9 = _cursor.getString(_cursorIndexOfExtra9);
            }
            if (_cursor.isNull(_cursorIndexOfExtra10)) {
              _item_1.extra10 = null;
            } else {
              _item_1.extra10 = _cursor.getString(_cursorIndexOfExtra10);
            }
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every emission, so it is only released with the callable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Total money for one book's type 0 rows in a given year and month whose extra3 contains name.
   * This combines the month filter of sumMonthExpense with the substring match of sumNameYear.
   */
  @Override
  public double sumNameMonth(final String bookId, final String name, final int year,
      final int month) {
    final String _sql = "SELECT sum(money) FROM bill WHERE book_id = ? and extra3 LIKE '%' || ? || '%' and type = 0 and year = ? and month = ? and extra4 is null";
    // Four placeholders, in SQL order: book, name, year, month. Swapping year and month here would
    // silently match a different period.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, year);
    _argIndex = 4;
    _statement.bindLong(_argIndex, month);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // An empty match still yields one aggregate row whose NULL reads as 0.0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists one book's bills for one year as an observable result. The year is compared as stored,
   * with no range check.
   */
  @Override
  public Flowable<List<BillEntity>> observeYearBills(final String bookId, final int year) {
    // Every list and sum in this class leaves out rows whose extra4 is set. Rows come newest
    // happen_date first.
    final String _sql = "SELECT * FROM bill WHERE year = ? and book_id = ? and extra4 is null ORDER BY happen_date DESC";
    // The 2 passed with the SQL matches its two ? placeholders. Bind indices start at 1 and follow
    // the placeholders' order in the SQL, year before bookId. Adding a condition means updating
    // this count and every later index.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    // In SQL, book_id = NULL is never true, so a null bookId gives an empty result, not the bills
    // that have no book.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // The statement is bound once, outside call(), so every run of call() sees the same year and
    // bookId. To change the filter, call the method again.
    return RxRoom.createFlowable(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(BillDaoImpl.accessDatabase(BillDaoImpl.this), _statement, false, null);
        try {
          // Positions are looked up by column name, so the column order produced by SELECT * does
          // not matter to the reads below.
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
          // The list is presized to the row count so it does not grow while it fills.
          final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BillEntity _item;
            _item = new BillEntity();
            // id, the two dates, the int columns and money are read without an isNull check. Only
            // the string columns keep SQL NULL as Java null.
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
            // money is a double, so stored amounts and the sums below are binary floating point.
            // For example, 0.1 + 0.2 comes back as 0.30000000000000004, not 0.3.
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
        }
      }

      // Releases the query once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Sums the money of type 0 bills in one book whose extra3 contains name and whose happen_date
   * falls within both bounds. The query runs on the calling thread.
   */
  @Override
  public double sumNameDate(final String bookId, final String name, final long startDate,
      final long endDate) {
    // The name is matched as a substring of extra3: '%' || ? || '%' turns "tax" into "%tax%",
    // which matches both "tax" and "surtax". A % or _ inside name also acts as a wildcard, and
    // SQLite's LIKE ignores case for ASCII letters by default. Both date bounds are inclusive:
    // startDate 100 and endDate 200 take rows at 100 and at 200.
    final String _sql = "SELECT sum(money) FROM bill WHERE book_id = ? and extra3 LIKE '%' || ? || '%' and type = 0 and happen_date >= ? and happen_date <= ? and extra4 is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    // A null name makes the whole LIKE pattern NULL, and LIKE against NULL is never true. The sum
    // then covers no rows.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endDate);
    // This is Room's guard for a blocking read made from inside a suspending transaction. It runs
    // before the cursor is opened, so a misuse fails before any query work.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // sum() over no matching rows still returns one row holding NULL, so this branch runs even
      // when nothing matches. The value then comes from getDouble on a NULL, not from the else
      // branch below. The else branch covers only a cursor with no row at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed in finally, so it is closed even when a read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<BillEntity>> observeMonthBills(final String bookId, final int year,
      final int month) {
    // Same filter as the yearly list plus month, with bind order year, month, bookId. The month is
    // compared as stored, so a month that no row holds gives an empty list.
    final String _sql = "SELECT * FROM bill WHERE year = ? and month = ? and book_id = ? and extra4 is null ORDER BY happen_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
    _argIndex = 3;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(BillDaoImpl.accessDatabase(BillDaoImpl.this), _statement, false, null);
        try {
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
          final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
        }
      }

      // Releases the query once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public double sumTagYear(final String bookId, final String name, final int year) {
    // Same substring rule as sumNameDate, but it searches extra2 instead of extra3 and filters by
    // year instead of a date range.
    final String _sql = "SELECT sum(money) FROM bill WHERE book_id = ? and extra2 LIKE '%' || ? || '%' and type = 0 and year = ? and extra4 is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    // A null name makes the pattern NULL, so no row matches and the sum covers nothing.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, year);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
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
  public Flowable<List<BillEntity>> observeMonthTypeBills(final String bookId, final int year,
      final int month, final int type) {
    // The bind order follows the placeholders: year, month, type, then bookId. Swapping two binds
    // of the same kind would still compile but filter on the wrong column.
    final String _sql = "SELECT * FROM bill WHERE year = ? and month = ? and type = ? and book_id = ? and extra4 is null ORDER BY happen_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
    _argIndex = 3;
    _statement.bindLong(_argIndex, type);
    _argIndex = 4;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(BillDaoImpl.accessDatabase(BillDaoImpl.this), _statement, false, null);
        try {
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
          final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
        }
      }

      // Releases the query once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public double sumTagMonth(final String bookId, final String name, final int year,
      final int month) {
    // Like sumTagYear, but both year and month must match. A bill in the same month of another
    // year is not counted.
    final String _sql = "SELECT sum(money) FROM bill WHERE book_id = ? and extra2 LIKE '%' || ? || '%' and type = 0 and year = ? and month = ? and extra4 is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    // A null name makes the pattern NULL, which matches no row.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, year);
    _argIndex = 4;
    _statement.bindLong(_argIndex, month);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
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
   * Runs the shared prepared statement with billId as its only argument, in its own transaction. A
   * null billId is bound as SQL NULL.
   */
  @Override
  public void markDeleted(final String billId) {
    // This is a blocking call. Room rejects it when the current thread is inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    if (billId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, billId);
    }
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped, and endTransaction then
    // rolls the change back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement is handed back even when the update fails.
      // Later acquire() calls can then reuse it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Same transaction and release pattern as markDeleted, with three bound arguments.
   */
  @Override
  public void markSubTypeDeleted(final String bookId, final String subType, final int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll_1.acquire();
    int _argIndex = 1;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    // type goes to index 2 and subType to index 3, the reverse of the parameter order. These
    // indices must line up with the placeholders of the prepared SQL.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, type);
    _argIndex = 3;
    if (subType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, subType);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll_1.release(_stmt);
    }
  }

  @Override
  public Flowable<List<BillEntity>> observeDateBills(final String bookId, final long start,
      final long end) {
    // Both bounds are inclusive against happen_date, and a start greater than end yields an empty
    // list. Results come newest first.
    final String _sql = "SELECT * FROM bill WHERE happen_date >= ? and happen_date <= ? and book_id = ? and extra4 is null ORDER BY happen_date DESC";
    // The second argument must equal the number of ? placeholders in _sql, here 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Binds follow the placeholder order in the SQL, not the parameter order: start, end, then
    // bookId.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    _argIndex = 3;
    // A null bookId binds SQL NULL. book_id = NULL is never true, so the result is empty rather
    // than spanning all books.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // Re-queries whenever the bill table is invalidated. Writes to other tables don't cause a new
    // emission. The false flag means the read isn't wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(BillDaoImpl.accessDatabase(BillDaoImpl.this), _statement, false, null);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from the
          // result. These names must match the bill table's column names exactly, so a renamed or
          // dropped column breaks every read here.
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
          // Pre-sized from the row count so adding every row never grows the backing array.
          final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BillEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpBillId;
            // The isNull check keeps a SQL NULL as a Java null instead of depending on what
            // getString returns for it.
            if (_cursor.isNull(_cursorIndexOfBillId)) {
              _tmpBillId = null;
            } else {
              _tmpBillId = _cursor.getString(_cursorIndexOfBillId);
            }
            final long _tmpHappenDate;
            _tmpHappenDate = _cursor.getLong(_cursorIndexOfHappenDate);
            final long _tmpCreateDate;
            _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
            final String _tmpBookId;
            if (_cursor.isNull(_cursorIndexOfBookId)) {
              _tmpBookId = null;
            } else {
              _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
            }
            final int _tmpFundAccount;
            // Numeric columns are read without an isNull check, so a NULL stored in them comes
            // back as 0, or 0.0 for money. The String columns keep null instead.
            _tmpFundAccount = _cursor.getInt(_cursorIndexOfFundAccount);
            final String _tmpRemarks;
            if (_cursor.isNull(_cursorIndexOfRemarks)) {
              _tmpRemarks = null;
            } else {
              _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpTypeName;
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _tmpTypeName = null;
            } else {
              _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            final int _tmpSubType;
            _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
            final String _tmpSubTypeName;
            if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
              _tmpSubTypeName = null;
            } else {
              _tmpSubTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
            }
            final double _tmpMoney;
            _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final int _tmpMonth;
            _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
            final int _tmpDay;
            _tmpDay = _cursor.getInt(_cursorIndexOfDay);
            final int _tmpCurrency;
            _tmpCurrency = _cursor.getInt(_cursorIndexOfCurrency);
            final int _tmpIsBackup;
            _tmpIsBackup = _cursor.getInt(_cursorIndexOfIsBackup);
            final String _tmpExtra1;
            if (_cursor.isNull(_cursorIndexOfExtra1)) {
              _tmpExtra1 = null;
            } else {
              _tmpExtra1 = _cursor.getString(_cursorIndexOfExtra1);
            }
            final String _tmpExtra2;
            if (_cursor.isNull(_cursorIndexOfExtra2)) {
              _tmpExtra2 = null;
            } else {
              _tmpExtra2 = _cursor.getString(_cursorIndexOfExtra2);
            }
            final String _tmpExtra3;
            if (_cursor.isNull(_cursorIndexOfExtra3)) {
              _tmpExtra3 = null;
            } else {
              _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3);
            }
            final String _tmpExtra4;
            if (_cursor.isNull(_cursorIndexOfExtra4)) {
              _tmpExtra4 = null;
            } else {
              _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4);
            }
            final String _tmpExtra5;
            if (_cursor.isNull(_cursorIndexOfExtra5)) {
              _tmpExtra5 = null;
            } else {
              _tmpExtra5 = _cursor.getString(_cursorIndexOfExtra5);
            }
            final String _tmpPropertyRecordId;
            if (_cursor.isNull(_cursorIndexOfPropertyRecordId)) {
              _tmpPropertyRecordId = null;
            } else {
              _tmpPropertyRecordId = _cursor.getString(_cursorIndexOfPropertyRecordId);
            }
            final String _tmpExtra6;
            if (_cursor.isNull(_cursorIndexOfExtra6)) {
              _tmpExtra6 = null;
            } else {
              _tmpExtra6 = _cursor.getString(_cursorIndexOfExtra6);
            }
            final String _tmpExtra7;
            if (_cursor.isNull(_cursorIndexOfExtra7)) {
              _tmpExtra7 = null;
            } else {
              _tmpExtra7 = _cursor.getString(_cursorIndexOfExtra7);
            }
            final String _tmpExtra8;
            if (_cursor.isNull(_cursorIndexOfExtra8)) {
              _tmpExtra8 = null;
            } else {
              _tmpExtra8 = _cursor.getString(_cursorIndexOfExtra8);
            }
            final String _tmpExtra9;
            if (_cursor.isNull(_cursorIndexOfExtra9)) {
              _tmpExtra9 = null;
            } else {
              _tmpExtra9 = _cursor.getString(_cursorIndexOfExtra9);
            }
            final String _tmpExtra10;
            if (_cursor.isNull(_cursorIndexOfExtra10)) {
              _tmpExtra10 = null;
            } else {
              _tmpExtra10 = _cursor.getString(_cursorIndexOfExtra10);
            }
            _item = new BillEntity();
            _item.id = _tmpId;
            _item.billId = _tmpBillId;
            _item.happenDate = _tmpHappenDate;
            _item.createDate = _tmpCreateDate;
            _item.bookId = _tmpBookId;
            _item.fundAccount = _tmpFundAccount;
            _item.remarks = _tmpRemarks;
            _item.type = _tmpType;
            _item.typeName = _tmpTypeName;
            _item.subType = _tmpSubType;
            _item.subTypeName = _tmpSubTypeName;
            _item.money = _tmpMoney;
            _item.year = _tmpYear;
            _item.month = _tmpMonth;
            _item.day = _tmpDay;
            _item.currency = _tmpCurrency;
            _item.isBackup = _tmpIsBackup;
            _item.extra1 = _tmpExtra1;
            _item.extra2 = _tmpExtra2;
            _item.extra3 = _tmpExtra3;
            _item.extra4 = _tmpExtra4;
            _item.extra5 = _tmpExtra5;
            _item.propertyRecordId = _tmpPropertyRecordId;
            _item.extra6 = _tmpExtra6;
            _item.extra7 = _tmpExtra7;
            _item.extra8 = _tmpExtra8;
            _item.extra9 = _tmpExtra9;
            _item.extra10 = _tmpExtra10;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on every path, including a failed column lookup, so no cursor stays open
          // between emissions.
          _cursor.close();
        }
      }

      // The query is released only when this callable is finalized, not after each call(). The
      // Flowable runs call() again on every change to the bill table and needs the bound arguments
      // each time.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Matches on the stored year, month, day and type columns rather than on happen_date. A row is
   * found only if those columns hold the requested values. Newest first by happen_date.
   */
  @Override
  public Flowable<List<BillEntity>> observeDayTypeBills(final String bookId, final int year,
      final int month, final int day, final int type) {
    // All five conditions must hold. Rows with extra4 set are skipped, as elsewhere.
    final String _sql = "SELECT * FROM bill WHERE year = ? and month = ? and day = ? and type = ? and book_id = ? and extra4 is null ORDER BY happen_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // Binds follow the placeholder order: year, month, day, type, bookId.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
    _argIndex = 3;
    _statement.bindLong(_argIndex, day);
    _argIndex = 4;
    _statement.bindLong(_argIndex, type);
    _argIndex = 5;
    // A null bookId binds SQL NULL, which matches no row, so the Flowable emits empty lists.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // Same re-query behaviour as loadByHappenDate: any invalidation of bill produces a fresh list.
    return RxRoom.createFlowable(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(BillDaoImpl.accessDatabase(BillDaoImpl.this), _statement, false, null);
        try {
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
          final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BillEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpBillId;
            if (_cursor.isNull(_cursorIndexOfBillId)) {
              _tmpBillId = null;
            } else {
              _tmpBillId = _cursor.getString(_cursorIndexOfBillId);
            }
            final long _tmpHappenDate;
            _tmpHappenDate = _cursor.getLong(_cursorIndexOfHappenDate);
            final long _tmpCreateDate;
            _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
            final String _tmpBookId;
            if (_cursor.isNull(_cursorIndexOfBookId)) {
              _tmpBookId = null;
            } else {
              _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
            }
            final int _tmpFundAccount;
            _tmpFundAccount = _cursor.getInt(_cursorIndexOfFundAccount);
            final String _tmpRemarks;
            if (_cursor.isNull(_cursorIndexOfRemarks)) {
              _tmpRemarks = null;
            } else {
              _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpTypeName;
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _tmpTypeName = null;
            } else {
              _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            final int _tmpSubType;
            _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
            final String _tmpSubTypeName;
            if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
              _tmpSubTypeName = null;
            } else {
              _tmpSubTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
            }
            final double _tmpMoney;
            _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final int _tmpMonth;
            _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
            final int _tmpDay;
            _tmpDay = _cursor.getInt(_cursorIndexOfDay);
            final int _tmpCurrency;
            _tmpCurrency = _cursor.getInt(_cursorIndexOfCurrency);
            final int _tmpIsBackup;
            _tmpIsBackup = _cursor.getInt(_cursorIndexOfIsBackup);
            final String _tmpExtra1;
            if (_cursor.isNull(_cursorIndexOfExtra1)) {
              _tmpExtra1 = null;
            } else {
              _tmpExtra1 = _cursor.getString(_cursorIndexOfExtra1);
            }
            final String _tmpExtra2;
            if (_cursor.isNull(_cursorIndexOfExtra2)) {
              _tmpExtra2 = null;
            } else {
              _tmpExtra2 = _cursor.getString(_cursorIndexOfExtra2);
            }
            final String _tmpExtra3;
            if (_cursor.isNull(_cursorIndexOfExtra3)) {
              _tmpExtra3 = null;
            } else {
              _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3);
            }
            final String _tmpExtra4;
            if (_cursor.isNull(_cursorIndexOfExtra4)) {
              _tmpExtra4 = null;
            } else {
              _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4);
            }
            final String _tmpExtra5;
            if (_cursor.isNull(_cursorIndexOfExtra5)) {
              _tmpExtra5 = null;
            } else {
              _tmpExtra5 = _cursor.getString(_cursorIndexOfExtra5);
            }
            final String _tmpPropertyRecordId;
            if (_cursor.isNull(_cursorIndexOfPropertyRecordId)) {
              _tmpPropertyRecordId = null;
            } else {
              _tmpPropertyRecordId = _cursor.getString(_cursorIndexOfPropertyRecordId);
            }
            final String _tmpExtra6;
            if (_cursor.isNull(_cursorIndexOfExtra6)) {
              _tmpExtra6 = null;
            } else {
              _tmpExtra6 = _cursor.getString(_cursorIndexOfExtra6);
            }
            final String _tmpExtra7;
            if (_cursor.isNull(_cursorIndexOfExtra7)) {
              _tmpExtra7 = null;
            } else {
              _tmpExtra7 = _cursor.getString(_cursorIndexOfExtra7);
            }
            final String _tmpExtra8;
            if (_cursor.isNull(_cursorIndexOfExtra8)) {
              _tmpExtra8 = null;
            } else {
              _tmpExtra8 = _cursor.getString(_cursorIndexOfExtra8);
            }
            final String _tmpExtra9;
            if (_cursor.isNull(_cursorIndexOfExtra9)) {
              _tmpExtra9 = null;
            } else {
              _tmpExtra9 = _cursor.getString(_cursorIndexOfExtra9);
            }
            final String _tmpExtra10;
            if (_cursor.isNull(_cursorIndexOfExtra10)) {
              _tmpExtra10 = null;
            } else {
              _tmpExtra10 = _cursor.getString(_cursorIndexOfExtra10);
            }
            _item = new BillEntity();
            _item.id = _tmpId;
            _item.billId = _tmpBillId;
            _item.happenDate = _tmpHappenDate;
            _item.createDate = _tmpCreateDate;
            _item.bookId = _tmpBookId;
            _item.fundAccount = _tmpFundAccount;
            _item.remarks = _tmpRemarks;
            _item.type = _tmpType;
            _item.typeName = _tmpTypeName;
            _item.subType = _tmpSubType;
            _item.subTypeName = _tmpSubTypeName;
            _item.money = _tmpMoney;
            _item.year = _tmpYear;
            _item.month = _tmpMonth;
            _item.day = _tmpDay;
            _item.currency = _tmpCurrency;
            _item.isBackup = _tmpIsBackup;
            _item.extra1 = _tmpExtra1;
            _item.extra2 = _tmpExtra2;
            _item.extra3 = _tmpExtra3;
            _item.extra4 = _tmpExtra4;
            _item.extra5 = _tmpExtra5;
            _item.propertyRecordId = _tmpPropertyRecordId;
            _item.extra6 = _tmpExtra6;
            _item.extra7 = _tmpExtra7;
            _item.extra8 = _tmpExtra8;
            _item.extra9 = _tmpExtra9;
            _item.extra10 = _tmpExtra10;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Kept alive for the life of the Flowable for the same reason as in loadByHappenDate.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot blocking read of every row in a book, skipping rows with extra4 set. There is no
   * ORDER BY, so the row order is not defined and callers must sort if they need it. A null bookId
   * returns an empty list.
   */
  @Override
  public List<BillEntity> listByBook(final String bookId) {
    final String _sql = "SELECT * FROM bill WHERE book_id = ? and extra4 is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // Checked before the read. Calling this from inside a suspending transaction throws instead of
    // blocking.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BillEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpBillId;
        if (_cursor.isNull(_cursorIndexOfBillId)) {
          _tmpBillId = null;
        } else {
          _tmpBillId = _cursor.getString(_cursorIndexOfBillId);
        }
        final long _tmpHappenDate;
        _tmpHappenDate = _cursor.getLong(_cursorIndexOfHappenDate);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        final String _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        }
        final int _tmpFundAccount;
        _tmpFundAccount = _cursor.getInt(_cursorIndexOfFundAccount);
        final String _tmpRemarks;
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _tmpRemarks = null;
        } else {
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpTypeName;
        if (_cursor.isNull(_cursorIndexOfTypeName)) {
          _tmpTypeName = null;
        } else {
          _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
        }
        final int _tmpSubType;
        _tmpSubType = _cursor.getInt(_cursorIndexOfSubType);
        final String _tmpSubTypeName;
        if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
          _tmpSubTypeName = null;
        } else {
          _tmpSubTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
        }
        final double _tmpMoney;
        _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final int _tmpCurrency;
        _tmpCurrency = _cursor.getInt(_cursorIndexOfCurrency);
        final int _tmpIsBackup;
        _tmpIsBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        final String _tmpExtra1;
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _tmpExtra1 = null;
        } else {
          _tmpExtra1 = _cursor.getString(_cursorIndexOfExtra1);
        }
        final String _tmpExtra2;
        if (_cursor.isNull(_cursorIndexOfExtra2)) {
          _tmpExtra2 = null;
        } else {
          _tmpExtra2 = _cursor.getString(_cursorIndexOfExtra2);
        }
        final String _tmpExtra3;
        if (_cursor.isNull(_cursorIndexOfExtra3)) {
          _tmpExtra3 = null;
        } else {
          _tmpExtra3 = _cursor.getString(_cursorIndexOfExtra3);
        }
        final String _tmpExtra4;
        if (_cursor.isNull(_cursorIndexOfExtra4)) {
          _tmpExtra4 = null;
        } else {
          _tmpExtra4 = _cursor.getString(_cursorIndexOfExtra4);
        }
        final String _tmpExtra5;
        if (_cursor.isNull(_cursorIndexOfExtra5)) {
          _tmpExtra5 = null;
        } else {
          _tmpExtra5 = _cursor.getString(_cursorIndexOfExtra5);
        }
        final String _tmpPropertyRecordId;
        if (_cursor.isNull(_cursorIndexOfPropertyRecordId)) {
          _tmpPropertyRecordId = null;
        } else {
          _tmpPropertyRecordId = _cursor.getString(_cursorIndexOfPropertyRecordId);
        }
        final String _tmpExtra6;
        if (_cursor.isNull(_cursorIndexOfExtra6)) {
          _tmpExtra6 = null;
        } else {
          _tmpExtra6 = _cursor.getString(_cursorIndexOfExtra6);
        }
        final String _tmpExtra7;
        if (_cursor.isNull(_cursorIndexOfExtra7)) {
          _tmpExtra7 = null;
        } else {
          _tmpExtra7 = _cursor.getString(_cursorIndexOfExtra7);
        }
        final String _tmpExtra8;
        if (_cursor.isNull(_cursorIndexOfExtra8)) {
          _tmpExtra8 = null;
        } else {
          _tmpExtra8 = _cursor.getString(_cursorIndexOfExtra8);
        }
        final String _tmpExtra9;
        if (_cursor.isNull(_cursorIndexOfExtra9)) {
          _tmpExtra9 = null;
        } else {
          _tmpExtra9 = _cursor.getString(_cursorIndexOfExtra9);
        }
        final String _tmpExtra10;
        if (_cursor.isNull(_cursorIndexOfExtra10)) {
          _tmpExtra10 = null;
        } else {
          _tmpExtra10 = _cursor.getString(_cursorIndexOfExtra10);
        }
        _item = new BillEntity();
        _item.id = _tmpId;
        _item.billId = _tmpBillId;
        _item.happenDate = _tmpHappenDate;
        _item.createDate = _tmpCreateDate;
        _item.bookId = _tmpBookId;
        _item.fundAccount = _tmpFundAccount;
        _item.remarks = _tmpRemarks;
        _item.type = _tmpType;
        _item.typeName = _tmpTypeName;
        _item.subType = _tmpSubType;
        _item.subTypeName = _tmpSubTypeName;
        _item.money = _tmpMoney;
        _item.year = _tmpYear;
        _item.month = _tmpMonth;
        _item.day = _tmpDay;
        _item.currency = _tmpCurrency;
        _item.isBackup = _tmpIsBackup;
        _item.extra1 = _tmpExtra1;
        _item.extra2 = _tmpExtra2;
        _item.extra3 = _tmpExtra3;
        _item.extra4 = _tmpExtra4;
        _item.extra5 = _tmpExtra5;
        _item.propertyRecordId = _tmpPropertyRecordId;
        _item.extra6 = _tmpExtra6;
        _item.extra7 = _tmpExtra7;
        _item.extra8 = _tmpExtra8;
        _item.extra9 = _tmpExtra9;
        _item.extra10 = _tmpExtra10;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed before the query is released, on success and on failure alike.
      _cursor.close();
      // Unlike the Flowable queries, this one is released right after the single read because
      // nothing runs it again.
      _statement.release();
    }
  }

  /**
   * Returns the summed money of rows in a book whose type is 0, whose extra2 contains tag, and
   * whose happen_date lies within start..end inclusive. The result is never null; no match gives
   * 0.0.
   */
  @Override
  public double sumTagDate(final String bookId, final String tag, final long start,
      final long end) {
    // The tag is matched as a substring of extra2 through LIKE, so a % or _ inside tag acts as a
    // wildcard, and ASCII letters match regardless of case. Both date bounds are inclusive.
    // Example: two matching rows with money 12.5 and 7.5 give 20.0.
    final String _sql = "SELECT sum(money) FROM bill WHERE book_id = ? and extra2 LIKE '%' || ? || '%' and type = 0 and happen_date >= ? and happen_date <= ? and extra4 is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    // A null tag makes the whole LIKE pattern NULL, so no row matches and the method returns 0.0.
    // A null bookId has the same effect through book_id = NULL.
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    _argIndex = 3;
    // Index 3 takes start and index 4 takes end, matching the order of the happen_date conditions
    // in the SQL.
    _statement.bindLong(_argIndex, start);
    _argIndex = 4;
    _statement.bindLong(_argIndex, end);
    // Blocking read, rejected inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // sum() over zero matching rows still returns one row holding NULL, so this branch is
      // normally taken, and getDouble reads that NULL as 0.0. The else branch only covers a cursor
      // with no row at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        // Reached only if the cursor is empty. The aggregate normally yields a row, so 0.0 here
        // matches what the NULL sum gives above.
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

    @Override
    public Flowable<List<BillEntity>> observeMonthSubType(String bookId, final int year, final int month,
            final int type, final String subTypeName) {
        final String _sql = "SELECT * FROM bill WHERE year = ? and month = ? AND type = ? AND sub_type_name = ? AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
        // The 5 must equal the number of '?' placeholders in _sql. Rows with extra4 set are always
        // excluded, and rows come back with the largest happen_date first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, year);
        _argIndex = 2;
        _statement.bindLong(_argIndex, month);
        _argIndex = 3;
        _statement.bindLong(_argIndex, type);
        _argIndex = 4;
        // A null subTypeName is bound as SQL NULL, and "sub_type_name = NULL" is never true in
        // SQLite. So a null argument returns an empty list rather than the rows whose
        // sub_type_name is null.
        if (subTypeName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, subTypeName);
        }
        _argIndex = 5;
        // A null bookId matches no rows, for the same reason. bookId comes first in the Java
        // signature but fills the fifth placeholder, because book_id is the last condition in the
        // SQL. Reordering the WHERE clause means renumbering these binds.
        if (bookId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, bookId);
        }
        // The query is released only when the callable is finalized, since the stream may run it many times.
        return RxRoom.createFlowable(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
            @Override
            public List<BillEntity> call() throws Exception {
                // Unlike the blocking methods there is no assertNotSuspendingTransaction here,
                // because the query only runs later, when the stream invokes this callable.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are resolved by name once per run, so the mapping below does not
                    // depend on the column order that SELECT * returns. A renamed or dropped
                    // column fails here, before any row is read.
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
                    // The list is sized from the row count. When nothing matches, the loop is
                    // skipped and an empty list is returned, never null.
                    final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BillEntity _item;
                        _item = new BillEntity();
                        // Numeric columns are read without a null check. On an Android cursor a
                        // NULL in id, happen_date, create_date, fund_account, type, sub_type,
                        // year, month, day, currency or is_backup reads as 0, and a NULL money
                        // reads as 0.0.
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        // Text columns are checked with isNull first so that a SQL NULL stays null
                        // in the entity instead of going through getString.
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
                        // money is read as a double, so stored amounts carry binary floating-point
                        // rounding into the entity.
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
                    // Only the cursor is closed on each run. The query must stay bound for the
                    // next invalidation, so it is released in finalize instead.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // finalize is called by the garbage collector at an unspecified time, so the query
                // stays held until the callable is unreachable and collected.
                _statement.release();
            }
        });
    }

    /**
     * Same filter and order as observeMonthSubType, but it runs once on the calling thread and
     * returns a snapshot that does not follow later changes.
     */
    @Override
    public List<BillEntity> listMonthSubType(String bookId, final int year, final int month,
            final int type, final String subTypeName) {
        final String _sql = "SELECT * FROM bill WHERE year = ? and month = ? AND type = ? AND sub_type_name = ? AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, year);
        _argIndex = 2;
        _statement.bindLong(_argIndex, month);
        _argIndex = 3;
        _statement.bindLong(_argIndex, type);
        _argIndex = 4;
        if (subTypeName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, subTypeName);
        }
        _argIndex = 5;
        if (bookId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, bookId);
        }
        // This read blocks the calling thread, and the check rejects a call made from inside a
        // suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            // The cursor is closed before the query is released, and both happen even if mapping a
            // row throws. The query must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the shared delete-by-book statement in its own transaction, with bookId as its only
     * argument.
     */
    @Override
    public void markBookDeleted(final String bookId) {
        __db.assertNotSuspendingTransaction();
        // Every acquire here is paired with the release in the finally below, so the shared
        // statement is handed back even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBookId.acquire();
        int _argIndex = 1;
        if (bookId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, bookId);
        }
        // Binding happens before the transaction starts. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the change back.
        __db.beginTransaction();
        try {
            // The affected-row count is discarded, so callers cannot tell whether any row matched.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByBookId.release(_stmt);
        }
    }

    /**
     * Year-wide variant of listMonthSubType. There is no month condition, so the placeholder count
     * drops to 4 and bookId moves to the fourth placeholder.
     */
    @Override
    public List<BillEntity> listYearSubType(String bookId, final int year, final int type,
            final String subTypeName) {
        // Same rules as the monthly queries: rows with extra4 set are excluded, and the largest
        // happen_date comes first.
        final String _sql = "SELECT * FROM bill WHERE year = ? AND type = ? AND sub_type_name = ? AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, year);
        _argIndex = 2;
        _statement.bindLong(_argIndex, type);
        _argIndex = 3;
        if (subTypeName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, subTypeName);
        }
        _argIndex = 4;
        // bookId fills the last placeholder. A null bookId or subTypeName matches no rows, because
        // an equality test against NULL is never true.
        if (bookId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, bookId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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

    /**
     * Takes no arguments, and the shared statement runs as-is in its own transaction. It uses the
     * same acquire/release pairing and rollback-on-failure as markBookDeleted.
     */
    @Override
    public void markAllBackedUp() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatement.acquire();
        __db.beginTransaction();
        try {
            // A failure here leaves the transaction unmarked, so endTransaction discards any
            // partial change and nothing is half-applied.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateStatement.release(_stmt);
        }
    }

  /**
   * Lists bills of one book, year, type and sub-type name, newest happen_date first. Rows whose
   * extra4 holds any value are left out.
   */
  @Override
  public Flowable<List<BillEntity>> observeYearSubType(String bookId, int year, int type,
      String subTypeName) {
    // Comparing a column with "= ?" bound to NULL is never true in SQL, so a null subTypeName or
    // bookId yields an empty list rather than matching rows where those columns are null.
    final String _sql = "SELECT * FROM bill WHERE year = ? AND type = ? AND sub_type_name = ? AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
    // The 4 must equal the number of placeholders in _sql; adding a condition means raising it and
    // binding one more index.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Indexes follow the placeholder order in _sql, not the parameter order, which is why bookId
    // is bound last although it is the first parameter.
    int _argIndex = 1;
    // The int year is widened to long; SQLite compares it against the stored integer the same way.
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    // Null is bound explicitly so the slot never keeps a value from a previous binding.
    if (subTypeName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subTypeName);
    }
    _argIndex = 4;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // The statement is bound once here and reused by every run of call(), so the arguments are
    // fixed for the life of the returned flow. Only "bill" is listed because the query reads no
    // other table.
    return RxRoom.createFlowable(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        // The cursor comes from the same database the flow was built with, so both refer to one
        // store.
        final Cursor _cursor = DBUtil.query(BillDaoImpl.accessDatabase(BillDaoImpl.this), _statement, false, null);
        try {
          // Columns are resolved by name once per run, before the loop, so SELECT * column order
          // does not matter. propertyRecordId sitting between extra5 and extra6 is harmless for
          // the same reason.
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
          // Presizing to the row count avoids regrowth; an empty result gives an empty list, never
          // null.
          final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BillEntity _item;
            _item = new BillEntity();
            // Primitive fields are read without a null check, so these columns are expected to be
            // non-null. Only the String fields keep a database NULL as Java null.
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
            // Money is read as a double, so amounts carry floating-point rounding, for example 0.1
            // + 0.2 summed later is not exactly 0.3.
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
          // Runs even if mapping a row throws, so a failing run does not leak the cursor.
          _cursor.close();
        }
      }

      // The shared statement is returned only when this callable is finalized, which keeps it
      // valid for every re-run while the flow is reachable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same as observeYearSubType but bounded by a happen_date range instead of a year. Both ends are
   * inclusive: start 100 and end 200 keep rows dated exactly 100 and exactly 200. If start is
   * greater than end, no row matches.
   */
  @Override
  public Flowable<List<BillEntity>> observeDateSubType(String bookId, long start, long end,
      int type, String subTypeName) {
    // Same extra4 IS NULL filter and newest-first order as the year query, so both lists exclude
    // the same rows.
    final String _sql = "SELECT * FROM bill WHERE happen_date >= ? and happen_date <= ? AND type = ? AND sub_type_name = ? AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
    // Five placeholders: start, end, type, subTypeName, bookId, in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    _argIndex = 3;
    _statement.bindLong(_argIndex, type);
    _argIndex = 4;
    // As above, a null subTypeName or bookId is bound as NULL and therefore matches nothing.
    if (subTypeName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subTypeName);
    }
    _argIndex = 5;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // Statement and bindings are shared by all runs of this callable, as in the year query.
    return RxRoom.createFlowable(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(BillDaoImpl.accessDatabase(BillDaoImpl.this), _statement, false, null);
        try {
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
          // Row mapping matches the year query field for field; a change to BillEntity columns has
          // to be made in both places.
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
        }
      }

      // Releases the statement shared across runs once this callable is no longer reachable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  private static RoomSQLiteQuery __billQuery(final String _sql, final Object... _args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _args.length);
    for (int _i = 0; _i < _args.length; _i++) {
      if (_args[_i] == null) {
        _statement.bindNull(_i + 1);
      } else if (_args[_i] instanceof String) {
        _statement.bindString(_i + 1, (String) _args[_i]);
      } else {
        _statement.bindLong(_i + 1, ((Number) _args[_i]).longValue());
      }
    }
    return _statement;
  }

  private List<BillEntity> __readBills(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BillEntity _item = new BillEntity();
        _item.id = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
        _item.billId = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "bill_id"));
        _item.happenDate = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "happen_date"));
        _item.createDate = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "create_date"));
        _item.bookId = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "book_id"));
        _item.fundAccount = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "fund_account"));
        _item.remarks = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "remarks"));
        _item.type = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "type"));
        _item.typeName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "typeName"));
        _item.subType = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type"));
        _item.subTypeName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name"));
        _item.money = _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "money"));
        _item.year = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "year"));
        _item.month = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "month"));
        _item.day = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "day"));
        _item.currency = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "currency"));
        _item.isBackup = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup"));
        _item.extra1 = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "extra1"));
        _item.extra2 = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "extra2"));
        _item.extra3 = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "extra3"));
        _item.extra4 = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "extra4"));
        _item.extra5 = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "extra5"));
        _item.propertyRecordId = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "property_record_id"));
        _item.extra6 = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "extra6"));
        _item.extra7 = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "extra7"));
        _item.extra8 = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "extra8"));
        _item.extra9 = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "extra9"));
        _item.extra10 = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "extra10"));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private List<BillEntity> __listBills(final String _sql, final Object... _args) {
    final RoomSQLiteQuery _statement = __billQuery(_sql, _args);
    __db.assertNotSuspendingTransaction();
    try {
      return __readBills(_statement);
    } finally {
      _statement.release();
    }
  }

  private Flowable<List<BillEntity>> __observeBills(final String _sql, final Object... _args) {
    final RoomSQLiteQuery _statement = __billQuery(_sql, _args);
    return RxRoom.createFlowable(__db, false, new String[] {"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        return __readBills(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<BillEntity>> observeDayBills(final String bookId, final int year, final int month, final int day) {
    return __observeBills("SELECT * FROM bill WHERE year = ? and month = ? and day = ? and book_id = ? and extra4 is null ORDER BY happen_date DESC", year, month, day, bookId);
  }

  @Override
  public List<BillEntity> listDayBills(final String bookId, final int year, final int month, final int day) {
    return __listBills("SELECT * FROM bill WHERE year = ? and month = ? and day = ? and book_id = ? and extra4 is null ORDER BY happen_date DESC", year, month, day, bookId);
  }

  @Override
  public List<BillEntity> listYearTypeBills(final String bookId, final int year, final int type) {
    return __listBills("SELECT * FROM bill WHERE book_id = ? AND year = ? and type = ? and extra4 is null ORDER BY happen_date DESC", bookId, year, type);
  }

  @Override
  public Flowable<List<BillEntity>> observeBookBills(final String bookId) {
    return __observeBills("SELECT * FROM bill WHERE book_id = ? and extra4 is null ORDER BY happen_date DESC", bookId);
  }

  @Override
  public List<BillEntity> listByTag(final String tag) {
    return __listBills("SELECT * FROM bill WHERE extra2 LIKE '%' || ? || '%' and extra4 is null", tag);
  }

  @Override
  public int countByBook(final String bookId) {
    final RoomSQLiteQuery _statement = __billQuery("SELECT count(id) FROM bill WHERE book_id = ? and extra4 is null", bookId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BillEntity> listYearSubTypeId(final int year, final int type, final int subType) {
    return __listBills("SELECT * FROM bill WHERE year = ? AND type = ? AND sub_type = ? and extra4 is null ORDER BY happen_date DESC", year, type, subType);
  }

  @Override
  public List<BillEntity> listMonthSubTypeId(final int year, final int month, final int type, final int subType) {
    return __listBills("SELECT * FROM bill WHERE year = ? and month = ? AND type = ? AND sub_type = ? and extra4 is null ORDER BY happen_date DESC", year, month, type, subType);
  }

  @Override
  public List<BillEntity> listRangeSubTypeId(final long start, final long end, final int type, final int subType) {
    return __listBills("SELECT * FROM bill WHERE happen_date >= ? and happen_date <= ? AND type = ? AND sub_type = ? and extra4 is null ORDER BY happen_date DESC", start, end, type, subType);
  }
}
