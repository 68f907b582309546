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

/**
 * Maps rows of the bill table to BillEntity. All four read methods copy the same 28 columns in the
 * same way, so a column added to the table has to be read in each of them, or it stays at its
 * default in the entity.
 */
public final class BillDaoImpl extends BillDao {
  private final RoomDatabase __db;
  private final wq __preparedStmtOfBill;
  private final wq __preparedStmtOfBill_1;
  private final wq __preparedStmtOfBill_2;

  /**
   * Emits the bill whose bill_id equals billId, or null when there is none. The statement stays
   * bound for as long as the returned object holds the Callable.
   */
  @Override
  public dh1<BillEntity> observeById(final String billId) {
    // Unlike the list queries, this one has no "extra4 is null" filter. It also returns rows that
    // the list methods leave out.
    final String _sql = "SELECT * FROM bill WHERE bill_id = ?";
    final qq _statement = qq.a(_sql, 1);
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
    return tq.a(__db, false, new String[]{"bill"}, new Callable<BillEntity>() {
      @Override
      public BillEntity call() throws Exception {
        final Cursor _cursor = ir.d(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name, so the column order of SELECT * does not matter.
          // Each name must still match the table exactly, and "typeName" is camel case while the
          // other columns are snake case.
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
        _statement.f();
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
    final qq _statement = qq.a(_sql, 5);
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
    final Cursor _cursor = ir.d(__db, _statement, false, null);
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
      _statement.f();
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
    final qq _statement = qq.a(_sql, 3);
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
    final Cursor _cursor = ir.d(__db, _statement, false, null);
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
      _statement.f();
    }
  }

  /**
   * Emits one book's rows for a whole year, newest first. The returned object holds the bound
   * statement.
   */
  @Override
  public dh1<List<BillEntity>> observeByYear(final String bookId, final int year) {
    // This covers every month and type of the year for one book, again without rows that have
    // extra4 set. The newest happen_date comes first.
    final String _sql = "SELECT * FROM bill WHERE year = ? and book_id = ? and extra4 is null ORDER BY happen_date DESC";
    final qq _statement = qq.a(_sql, 2);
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
    return tq.a(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        final Cursor _cursor = ir.d(__db, _statement, false, null);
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
        _statement.f();
      }
    });
  }

}
