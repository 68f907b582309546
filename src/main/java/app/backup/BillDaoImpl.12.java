package app.backup;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melvetro.sbookkeeping.database.entity.BillEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.backup.Flowable;

/**
 * Room access to the bill table. Every SELECT here skips rows whose extra4 is set. Null String
 * arguments are bound as SQL NULL, never as text.
 */
public final class BillDaoImpl extends BillDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __insertionAdapterOfBillEntity;

  private final SharedSQLiteStatement __deletionAdapterOfBillEntity;

  private final SharedSQLiteStatement __updateAdapterOfBillEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByBookAndType;

  /**
   * Runs the shared prepared statement with bookId as its only argument, in its own transaction. A
   * null bookId is bound as SQL NULL.
   */
  @Override
  public void markDeleted(final String bookId) {
    // This is a blocking call. Room rejects it when the current thread is inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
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
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBookAndType.acquire();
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
      __preparedStmtOfDeleteByBookAndType.release(_stmt);
    }
  }

  @Override
  public Flowable<List<BillEntity>> loadByHappenDate(final String bookId, final long start,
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
        final Cursor _cursor = DBUtil.query(BillDaoImpl.getDatabase(BillDaoImpl.this), _statement, false, null);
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
  public Flowable<List<BillEntity>> loadDayTypeBillTime(final String bookId, final int year,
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
        final Cursor _cursor = DBUtil.query(BillDaoImpl.getDatabase(BillDaoImpl.this), _statement, false, null);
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
  public List<BillEntity> getBookBill(final String bookId) {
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
  public double queryTagDateTimeCost(final String bookId, final String tag, final long start,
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
}
