package app.backup;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.melvetro.sbookkeeping.database.entity.BillEntity;

import app.backup.dh1;
import app.backup.hr;
import app.backup.ir;
import app.backup.qq;
import app.backup.tq;
import app.backup.wq;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

// Reads bill rows by book, date range, year and month.
public final class BillDaoImpl extends BillDao {
  private final RoomDatabase database;
  private final wq firstStatement;
  private final wq secondStatement;
  private final wq thirdStatement;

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
    final qq _statement = qq.a(_sql, 3);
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
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = ir.d(database, _statement, false, null);
    try {
      // Every column position is fixed once, before any row is read.
      final int _cursorIndexOfId = hr.e(_cursor, "id");
      final int _cursorIndexOfBillId = hr.e(_cursor, "bill_id");
      final int _cursorIndexOfHappenDate = hr.e(_cursor, "happen_date");
      final int _cursorIndexOfCreateDate = hr.e(_cursor, "create_date");
      final int _cursorIndexOfBookId = hr.e(_cursor, "book_id");
      final int _cursorIndexOfFundAccount = hr.e(_cursor, "fund_account");
      final int _cursorIndexOfRemarks = hr.e(_cursor, "remarks");
      final int _cursorIndexOfType = hr.e(_cursor, "type");
      final int _cursorIndexOfTypeName = hr.e(_cursor, "typeName");
      final int _cursorIndexOfSubType = hr.e(_cursor, "sub_type");
      final int _cursorIndexOfSubTypeName = hr.e(_cursor, "sub_type_name");
      final int _cursorIndexOfMoney = hr.e(_cursor, "money");
      final int _cursorIndexOfYear = hr.e(_cursor, "year");
      final int _cursorIndexOfMonth = hr.e(_cursor, "month");
      final int _cursorIndexOfDay = hr.e(_cursor, "day");
      final int _cursorIndexOfCurrency = hr.e(_cursor, "currency");
      final int _cursorIndexOfIsBackup = hr.e(_cursor, "is_backup");
      final int _cursorIndexOfExtra1 = hr.e(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = hr.e(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = hr.e(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = hr.e(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = hr.e(_cursor, "extra5");
      final int _cursorIndexOfPropertyRecordId = hr.e(_cursor, "property_record_id");
      final int _cursorIndexOfExtra6 = hr.e(_cursor, "extra6");
      final int _cursorIndexOfExtra7 = hr.e(_cursor, "extra7");
      final int _cursorIndexOfExtra8 = hr.e(_cursor, "extra8");
      final int _cursorIndexOfExtra9 = hr.e(_cursor, "extra9");
      final int _cursorIndexOfExtra10 = hr.e(_cursor, "extra10");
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
      _statement.f();
    }
  }

  /**
   * The binds happen once, here. No rows are read before call() runs, and every run reads with
   * these same values.
   */
  @Override
  public dh1<List<BillEntity>> observeByYearType(String bookId, int year, int type) {
    // Only rows where both extra2 and extra4 are null are returned. There is no second sort key,
    // so rows with equal happen_date come back in no fixed order.
    final String _sql = "SELECT * FROM bill WHERE year = ? AND type = ? AND extra2 is null AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
    final qq _statement = qq.a(_sql, 3);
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
    return tq.a(database, false, new String[] {"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        // The query runs on each call(), not when observeByYearType returns.
        final Cursor _cursor = ir.d(BillDaoImpl.getDatabase(BillDaoImpl.this), _statement, false, null);
        try {
          final int _cursorIndexOfId = hr.e(_cursor, "id");
          final int _cursorIndexOfBillId = hr.e(_cursor, "bill_id");
          final int _cursorIndexOfHappenDate = hr.e(_cursor, "happen_date");
          final int _cursorIndexOfCreateDate = hr.e(_cursor, "create_date");
          final int _cursorIndexOfBookId = hr.e(_cursor, "book_id");
          final int _cursorIndexOfFundAccount = hr.e(_cursor, "fund_account");
          final int _cursorIndexOfRemarks = hr.e(_cursor, "remarks");
          final int _cursorIndexOfType = hr.e(_cursor, "type");
          final int _cursorIndexOfTypeName = hr.e(_cursor, "typeName");
          final int _cursorIndexOfSubType = hr.e(_cursor, "sub_type");
          final int _cursorIndexOfSubTypeName = hr.e(_cursor, "sub_type_name");
          final int _cursorIndexOfMoney = hr.e(_cursor, "money");
          final int _cursorIndexOfYear = hr.e(_cursor, "year");
          final int _cursorIndexOfMonth = hr.e(_cursor, "month");
          final int _cursorIndexOfDay = hr.e(_cursor, "day");
          final int _cursorIndexOfCurrency = hr.e(_cursor, "currency");
          final int _cursorIndexOfIsBackup = hr.e(_cursor, "is_backup");
          final int _cursorIndexOfExtra1 = hr.e(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = hr.e(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = hr.e(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = hr.e(_cursor, "extra4");
          final int _cursorIndexOfExtra5 = hr.e(_cursor, "extra5");
          final int _cursorIndexOfPropertyRecordId = hr.e(_cursor, "property_record_id");
          final int _cursorIndexOfExtra6 = hr.e(_cursor, "extra6");
          final int _cursorIndexOfExtra7 = hr.e(_cursor, "extra7");
          final int _cursorIndexOfExtra8 = hr.e(_cursor, "extra8");
          final int _cursorIndexOfExtra9 = hr.e(_cursor, "extra9");
          final int _cursorIndexOfExtra10 = hr.e(_cursor, "extra10");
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

      // The observed queries never call f() after a read. _statement is captured by this Callable
      // and must stay bound for every later call(). It reaches f() only here, when the Callable
      // itself is finalized, so when that happens depends on garbage collection.
      @Override
      public void finalize() {
        _statement.f();
      }
    });
  }

  @Override
  public dh1<List<BillEntity>> observeByMonthType(String bookId, int year, int month,
      int type) {
    // Year and month must both match, so the same month in another year is excluded. Values are
    // compared as stored, with no range check: a month no row holds yields an empty list, not an
    // error. Placeholder order is year, month, type, book_id.
    final String _sql = "SELECT * FROM bill WHERE year = ? and month = ? AND type = ? AND extra2 is null AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
    final qq _statement = qq.a(_sql, 4);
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
    return tq.a(database, false, new String[] {"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        // The query runs on each call(), not when observeByMonthType returns.
        final Cursor _cursor = ir.d(BillDaoImpl.getDatabase(BillDaoImpl.this), _statement, false, null);
        try {
          final int _cursorIndexOfId = hr.e(_cursor, "id");
          final int _cursorIndexOfBillId = hr.e(_cursor, "bill_id");
          final int _cursorIndexOfHappenDate = hr.e(_cursor, "happen_date");
          final int _cursorIndexOfCreateDate = hr.e(_cursor, "create_date");
          final int _cursorIndexOfBookId = hr.e(_cursor, "book_id");
          final int _cursorIndexOfFundAccount = hr.e(_cursor, "fund_account");
          final int _cursorIndexOfRemarks = hr.e(_cursor, "remarks");
          final int _cursorIndexOfType = hr.e(_cursor, "type");
          final int _cursorIndexOfTypeName = hr.e(_cursor, "typeName");
          final int _cursorIndexOfSubType = hr.e(_cursor, "sub_type");
          final int _cursorIndexOfSubTypeName = hr.e(_cursor, "sub_type_name");
          final int _cursorIndexOfMoney = hr.e(_cursor, "money");
          final int _cursorIndexOfYear = hr.e(_cursor, "year");
          final int _cursorIndexOfMonth = hr.e(_cursor, "month");
          final int _cursorIndexOfDay = hr.e(_cursor, "day");
          final int _cursorIndexOfCurrency = hr.e(_cursor, "currency");
          final int _cursorIndexOfIsBackup = hr.e(_cursor, "is_backup");
          final int _cursorIndexOfExtra1 = hr.e(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = hr.e(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = hr.e(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = hr.e(_cursor, "extra4");
          final int _cursorIndexOfExtra5 = hr.e(_cursor, "extra5");
          final int _cursorIndexOfPropertyRecordId = hr.e(_cursor, "property_record_id");
          final int _cursorIndexOfExtra6 = hr.e(_cursor, "extra6");
          final int _cursorIndexOfExtra7 = hr.e(_cursor, "extra7");
          final int _cursorIndexOfExtra8 = hr.e(_cursor, "extra8");
          final int _cursorIndexOfExtra9 = hr.e(_cursor, "extra9");
          final int _cursorIndexOfExtra10 = hr.e(_cursor, "extra10");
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

      // _statement is handed to f() only from here, when this Callable is finalized.
      @Override
      public void finalize() {
        _statement.f();
      }
    });
  }

  @Override
  public dh1<List<BillEntity>> observeByDateRangeType(String bookId, long startDate,
      long endDate, int type) {
    // The date range is inclusive at both ends, as in listByDateRange. Here, though, rows with
    // extra2 set are also excluded, and ties on happen_date have no fixed order.
    final String _sql = "SELECT * FROM bill WHERE happen_date >= ? and happen_date <= ? AND type = ? AND extra2 is null AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
    final qq _statement = qq.a(_sql, 4);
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
    return tq.a(database, false, new String[] {"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        // The query runs on each call(), not when observeByDateRangeType returns.
        final Cursor _cursor = ir.d(BillDaoImpl.getDatabase(BillDaoImpl.this), _statement, false, null);
        try {
          final int _cursorIndexOfId = hr.e(_cursor, "id");
          final int _cursorIndexOfBillId = hr.e(_cursor, "bill_id");
          final int _cursorIndexOfHappenDate = hr.e(_cursor, "happen_date");
          final int _cursorIndexOfCreateDate = hr.e(_cursor, "create_date");
          final int _cursorIndexOfBookId = hr.e(_cursor, "book_id");
          final int _cursorIndexOfFundAccount = hr.e(_cursor, "fund_account");
          final int _cursorIndexOfRemarks = hr.e(_cursor, "remarks");
          final int _cursorIndexOfType = hr.e(_cursor, "type");
          final int _cursorIndexOfTypeName = hr.e(_cursor, "typeName");
          final int _cursorIndexOfSubType = hr.e(_cursor, "sub_type");
          final int _cursorIndexOfSubTypeName = hr.e(_cursor, "sub_type_name");
          final int _cursorIndexOfMoney = hr.e(_cursor, "money");
          final int _cursorIndexOfYear = hr.e(_cursor, "year");
          final int _cursorIndexOfMonth = hr.e(_cursor, "month");
          final int _cursorIndexOfDay = hr.e(_cursor, "day");
          final int _cursorIndexOfCurrency = hr.e(_cursor, "currency");
          final int _cursorIndexOfIsBackup = hr.e(_cursor, "is_backup");
          final int _cursorIndexOfExtra1 = hr.e(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = hr.e(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = hr.e(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = hr.e(_cursor, "extra4");
          final int _cursorIndexOfExtra5 = hr.e(_cursor, "extra5");
          final int _cursorIndexOfPropertyRecordId = hr.e(_cursor, "property_record_id");
          final int _cursorIndexOfExtra6 = hr.e(_cursor, "extra6");
          final int _cursorIndexOfExtra7 = hr.e(_cursor, "extra7");
          final int _cursorIndexOfExtra8 = hr.e(_cursor, "extra8");
          final int _cursorIndexOfExtra9 = hr.e(_cursor, "extra9");
          final int _cursorIndexOfExtra10 = hr.e(_cursor, "extra10");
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

      // _statement is handed to f() only from here, when this Callable is finalized.
      @Override
      public void finalize() {
        _statement.f();
      }
    });
  }
}
