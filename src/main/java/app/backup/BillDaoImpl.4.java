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
 * DAO over the bill table for one book at a time. Each observe method binds its arguments up front
 * and supplies a callable that maps every result row to a new BillEntity. All four queries skip
 * rows whose extra4 is set and list the highest happen_date first. Rows with an equal happen_date
 * come back in no fixed order.
 */
public final class BillDaoImpl extends BillDao {
  private final RoomDatabase __db;

  private final wq __preparedStmtOfInsert;

  private final wq __preparedStmtOfUpdate;

  private final wq __preparedStmtOfDeleteById;

  /**
   * Bills of one book in one year and month. year and month are compared for exact equality with
   * the stored columns, so callers must pass the same numbering the rows were written with.
   */
  @Override
  public dh1<List<BillEntity>> observeByMonth(String bookId, int year, int month) {
    // book_id = ? is never true when bookId is bound as NULL, because SQL equality with NULL is
    // never true. A null bookId therefore yields an empty list, not the bills of every book. Rows
    // whose extra4 is set are always left out.
    final String _sql = "SELECT * FROM bill WHERE year = ? and month = ? and book_id = ? and extra4 is null ORDER BY happen_date DESC";
    // The 3 matches the three ? placeholders in _sql. The _argIndex values below must run from 1
    // to 3 in the order the placeholders appear in the SQL.
    final qq _statement = qq.a(_sql, 3);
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
    return tq.a(this.__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        // The cursor is opened afresh on every run and is closed in the finally block even when
        // mapping a row throws.
        final Cursor _cursor = ir.d(BillDaoImpl.getDatabase(BillDaoImpl.this), _statement, false, null);
        try {
          // Column indexes are resolved once per run, before the row loop, using the exact column
          // names. A renamed column must be renamed here as well, including typeName, which is the
          // only name not written in snake_case.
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
        _statement.f();
      }
    });
  }

  /**
   * Bills of one book whose happen_date lies between startTime and endTime, with both ends
   * included. With startTime 100 and endTime 200, rows at 100 and at 200 are both returned. If
   * startTime is greater than endTime, the list is empty. A null bookId also gives an empty list.
   */
  @Override
  public dh1<List<BillEntity>> observeByDateRange(String bookId, long startTime,
      long endTime) {
    // The range test uses >= and <= on the same column, so a range where startTime equals endTime
    // returns only the rows at that exact instant.
    final String _sql = "SELECT * FROM bill WHERE happen_date >= ? and happen_date <= ? and book_id = ? and extra4 is null ORDER BY happen_date DESC";
    final qq _statement = qq.a(_sql, 3);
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
    return tq.a(this.__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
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
        _statement.f();
      }
    });
  }

  /**
   * Bills of one book in one year, month and type whose extra3 contains keyword. A null keyword or
   * a null bookId gives an empty list.
   */
  @Override
  public dh1<List<BillEntity>> observeSearchByMonthType(String bookId, int year, int month,
      int type, String keyword) {
    // The keyword is wrapped as '%' || ? || '%', so keyword "ab" becomes "%ab%" and matches an
    // extra3 of "xABy", since SQLite's LIKE ignores ASCII case by default. An empty keyword gives
    // '%%' and matches every row whose extra3 is not null. A null keyword makes the whole pattern
    // NULL, so no row matches. Rows with a null extra3 never match. Any % or _ inside keyword is
    // not escaped and acts as a LIKE wildcard.
    final String _sql = "SELECT * FROM bill WHERE year = ? and month = ? AND type = ? AND extra3 LIKE '%' || ? || '%' AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
    // The 5 matches the five placeholders, which bind in this order: year, month, type, keyword,
    // bookId.
    final qq _statement = qq.a(_sql, 5);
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
    return tq.a(this.__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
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
        _statement.f();
      }
    });
  }

  /**
   * Same search as observeSearchByMonthType but without the month filter, so bills from every
   * month of the year are returned.
   */
  @Override
  public dh1<List<BillEntity>> observeSearchByYearType(String bookId, int year, int type,
      String keyword) {
    final String _sql = "SELECT * FROM bill WHERE year = ? AND type = ? AND extra3 LIKE '%' || ? || '%' AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
    // The 4 matches the four placeholders, which bind in this order: year, type, keyword, bookId.
    final qq _statement = qq.a(_sql, 4);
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
    return tq.a(this.__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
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
        _statement.f();
      }
    });
  }
}
