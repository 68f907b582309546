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

// Room queries that observe bill rows by date range, year and month.
public final class BillDaoImpl extends BillDao {
  private final RoomDatabase __db;

  private final wq __preparedStmtOfDelete;

  private final wq __preparedStmtOfDeleteByBillId;

  private final wq __preparedStmtOfDeleteTemporaryBills;

  /**
   * Observes the bills of one book that match all of these: happen_date in [begin, end], the given
   * type, and an extra3 that is null or contains box. Newest happen_date comes first.
   */
  @Override
  public dh1<List<BillEntity>> observeOptionalSearchByDateType(String bookId, long begin,
      long end, int type, String box) {
    // extra3 is matched as a substring: a box of "ab" becomes the pattern '%ab%'. Rows with a null
    // extra3 pass whatever box holds. Both date bounds are inclusive, and rows with a non-null
    // extra4 are always left out.
    final String _sql = "SELECT * FROM bill WHERE happen_date >= ? and happen_date <= ? AND type = ? AND (extra3 is null or extra3 LIKE '%' || ? || '%') AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
    // The 5 equals the number of placeholders in _sql and has to change with them.
    final qq _statement = qq.a(_sql, 5);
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
    return tq.a(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        // This runs on every call() with the same bound statement, so the arguments bound above
        // apply to every re-run.
        final Cursor _cursor = ir.d(__db, _statement, false, null);
        try {
          // Each column position is taken once, before the row loop, and reused for every row.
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
        _statement.f();
      }
    });
  }

  /**
   * Observes every bill of one book in the given year, newest happen_date first. Rows with a
   * non-null extra4 are left out.
   */
  @Override
  public dh1<List<BillEntity>> observeYearAll(String bookId, int year) {
    // The match is on the stored year column, not on happen_date, so a row's year value alone
    // decides whether it is included.
    final String _sql = "SELECT * FROM bill WHERE year = ? and book_id = ? and extra4 is null ORDER BY happen_date DESC";
    // The 2 equals the two placeholders, year first and book_id second.
    final qq _statement = qq.a(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    // A null bookId binds NULL, which book_id = ? never matches, so the list comes back empty.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    return tq.a(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        // Same row mapping and cursor handling as in observeOptionalSearchByDateType.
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
        _statement.f();
      }
    });
  }

  /**
   * Observes one month of one book's bills, newest happen_date first. The filter uses the stored
   * year and month columns.
   */
  @Override
  public dh1<List<BillEntity>> observeMonthAll(String bookId, int year, int month) {
    // Year and month are both compared. Month alone would mix the same month from different years.
    final String _sql = "SELECT * FROM bill WHERE year = ? and month = ? and book_id = ? and extra4 is null ORDER BY happen_date DESC";
    // The 3 equals the three placeholders: year, month, then book_id.
    final qq _statement = qq.a(_sql, 3);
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
    return tq.a(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        // Same row mapping and cursor handling as in observeOptionalSearchByDateType.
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
        _statement.f();
      }
    });
  }

  /**
   * Observes one book's bills with happen_date in [begin, end], both ends included, newest first.
   * Unlike observeOptionalSearchByDateType, no type or extra3 filter applies.
   */
  @Override
  public dh1<List<BillEntity>> observeDateRangeAll(String bookId, long begin, long end) {
    // If begin is greater than end, no row satisfies both bounds and the list is empty. Rows with
    // a non-null extra4 are always excluded.
    final String _sql = "SELECT * FROM bill WHERE happen_date >= ? and happen_date <= ? and book_id = ? and extra4 is null ORDER BY happen_date DESC";
    // The 3 equals the three placeholders: begin, end, then book_id.
    final qq _statement = qq.a(_sql, 3);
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
    return tq.a(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        // Same row mapping and cursor handling as in observeOptionalSearchByDateType.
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
        _statement.f();
      }
    });
  }
}
