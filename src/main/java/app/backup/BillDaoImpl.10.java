package app.backup;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melvetro.sbookkeeping.database.entity.BillEntity;

import app.backup.dh1;
import app.backup.hr;
import app.backup.ir;
import app.backup.mr;
import app.backup.qq;
import app.backup.tq;
import app.backup.wq;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style data access for the bill table. Every read except getBill skips rows whose extra4 is
 * not null, and every sum counts only type = 0 rows, so a new query should use the same filters to
 * agree with these totals.
 */
public final class BillDaoImpl extends BillDao {
  private final RoomDatabase __db;

  private final wq __preparedStmtOfDeleteBillById_1;

  private final wq __preparedStmtOfDeleteAllBills;

  private final wq __preparedStmtOfUpdateDateBillById;

  private final wq __preparedStmtOfUpdateBookIdBillById;

  /**
   * Deletes every bill whose bill_id is in ids, using one placeholder per element. A null element
   * is bound as SQL NULL, and `bill_id in (NULL)` never matches, so null entries delete nothing.
   */
  @Override
  public void deleteBills(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = mr.c();
    _stringBuilder.append("DELETE FROM bill WHERE bill_id in (");
    final int _inputSize = ids.size();
    mr.a(_stringBuilder, _inputSize);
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
    final qq _statement = qq.a(_sql, 3);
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
    final Cursor _cursor = ir.d(__db, _statement, false, null);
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
      _statement.f();
    }
  }

  /**
   * Returns the first row whose bill_id equals billId, or null when there is none. A null billId
   * never matches, because `= NULL` is not true.
   */
  @Override
  public BillEntity getBill(final String billId) {
    final String _sql = "SELECT * FROM bill WHERE bill_id = ?";
    final qq _statement = qq.a(_sql, 1);
    int _argIndex = 1;
    if (billId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, billId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = ir.d(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before any row is read, and reused for every field.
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
      _statement.f();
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
    final qq _statement = qq.a(_sql, 3);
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
    final Cursor _cursor = ir.d(__db, _statement, false, null);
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
      _statement.f();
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
    final qq _statement = qq.a(_sql, 1);
    int _argIndex = 1;
    // A null name turns the concatenation into NULL, and LIKE NULL is never true, so the result is
    // an empty list.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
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
      _statement.f();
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
    final qq _statement = qq.a(_sql, 3);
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
    final Cursor _cursor = ir.d(__db, _statement, false, null);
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
      _statement.f();
    }
  }

  /**
   * Lists one month's bills for the given books, newest happen_date first. Rows with equal
   * happen_date have no defined order among themselves.
   */
  @Override
  public dh1<List<BillEntity>> observeBooksMonth(final int year, final int month,
      final List<String> books) {
    // The SQL and all bindings are fixed when this method runs, so later changes to books or to
    // the arguments do not change what the returned value queries.
    final StringBuilder _stringBuilder = mr.c();
    _stringBuilder.append("SELECT * FROM bill WHERE year = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and month = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and extra4 is null and book_id in (");
    // One placeholder per element of books. For example, three books give `in (?,?,?)`.
    final int _inputSize = books.size();
    mr.a(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY happen_date DESC");
    final String _sql = _stringBuilder.toString();
    // year and month come before the book list in the SQL, so they take positions 1 and 2. For
    // example, three books make _argCount 5, with the books bound at 3, 4 and 5.
    final int _argCount = 2 + _inputSize;
    final qq _statement = qq.a(_sql, _argCount);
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
    return tq.a(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        // Each call opens and closes its own cursor, while the bound query object is shared
        // between calls.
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
        _statement.f();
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
    final qq _statement = qq.a(_sql, 4);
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
    final Cursor _cursor = ir.d(__db, _statement, false, null);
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
      _statement.f();
    }
  }
}
