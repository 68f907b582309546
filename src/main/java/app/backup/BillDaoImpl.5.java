package app.backup;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.melvetro.sbookkeeping.database.entity.BillEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

// Bill queries that emit filtered bill lists and are re-run when the bill table changes.
public final class BillDaoImpl extends BillDao {
  private final RoomDatabase __db;
  private final SharedStatement firstSharedStatement;
  private final SharedStatement secondSharedStatement;
  private final SharedStatement thirdSharedStatement;

  /**
   * Emits bills of one book whose happen_date lies in [startDate, endDate] with the given type and
   * whose extra3 contains keyword. Rows with extra4 set are left out, and the list is newest first
   * by happen_date.
   */
  @Override
  public QueryFlow<List<BillEntity>> observeSearchByDateType(String bookId, long startDate,
      long endDate, int type, String keyword) {
    // Both date bounds are inclusive. With startDate 100 and endDate 200, rows at 100, 150 and 200
    // match, but 201 does not. The keyword is a substring match: "tax" also matches "taxi". Since
    // there is no ESCAPE clause, a '%' or '_' inside keyword acts as a wildcard. Rows whose extra3
    // is NULL never match here.
    final String _sql = "SELECT * FROM bill WHERE happen_date >= ? and happen_date <= ? AND type = ? AND extra3 LIKE '%' || ? || '%' AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
    // The argument count must equal the number of '?' placeholders in _sql. Adding a condition
    // means changing both.
    final SqlQuery _statement = SqlQuery.acquire(_sql, 5);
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
    return RoomFlowUtil.createFlow(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        // Each re-run executes the same bound _statement, so the arguments stay fixed for the life
        // of the flow.
        final Cursor _cursor = QueryUtil.query(BillDaoImpl.getDatabase(BillDaoImpl.this), _statement, false, null);
        try {
          // Columns are located by name once per run, not by position, so the mapping does not
          // depend on the column order that SELECT * returns.
          final int _cursorIndexOfId = CursorColumns.indexOf(_cursor, "id");
          final int _cursorIndexOfBillId = CursorColumns.indexOf(_cursor, "bill_id");
          final int _cursorIndexOfHappenDate = CursorColumns.indexOf(_cursor, "happen_date");
          final int _cursorIndexOfCreateDate = CursorColumns.indexOf(_cursor, "create_date");
          final int _cursorIndexOfBookId = CursorColumns.indexOf(_cursor, "book_id");
          final int _cursorIndexOfFundAccount = CursorColumns.indexOf(_cursor, "fund_account");
          final int _cursorIndexOfRemarks = CursorColumns.indexOf(_cursor, "remarks");
          final int _cursorIndexOfType = CursorColumns.indexOf(_cursor, "type");
          // This column name is camelCase, unlike its snake_case neighbours, and the lookup must
          // match the table exactly.
          final int _cursorIndexOfTypeName = CursorColumns.indexOf(_cursor, "typeName");
          final int _cursorIndexOfSubType = CursorColumns.indexOf(_cursor, "sub_type");
          final int _cursorIndexOfSubTypeName = CursorColumns.indexOf(_cursor, "sub_type_name");
          final int _cursorIndexOfMoney = CursorColumns.indexOf(_cursor, "money");
          final int _cursorIndexOfYear = CursorColumns.indexOf(_cursor, "year");
          final int _cursorIndexOfMonth = CursorColumns.indexOf(_cursor, "month");
          final int _cursorIndexOfDay = CursorColumns.indexOf(_cursor, "day");
          final int _cursorIndexOfCurrency = CursorColumns.indexOf(_cursor, "currency");
          final int _cursorIndexOfIsBackup = CursorColumns.indexOf(_cursor, "is_backup");
          final int _cursorIndexOfExtra1 = CursorColumns.indexOf(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = CursorColumns.indexOf(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = CursorColumns.indexOf(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = CursorColumns.indexOf(_cursor, "extra4");
          final int _cursorIndexOfExtra5 = CursorColumns.indexOf(_cursor, "extra5");
          final int _cursorIndexOfPropertyRecordId = CursorColumns.indexOf(_cursor, "property_record_id");
          final int _cursorIndexOfExtra6 = CursorColumns.indexOf(_cursor, "extra6");
          final int _cursorIndexOfExtra7 = CursorColumns.indexOf(_cursor, "extra7");
          final int _cursorIndexOfExtra8 = CursorColumns.indexOf(_cursor, "extra8");
          final int _cursorIndexOfExtra9 = CursorColumns.indexOf(_cursor, "extra9");
          final int _cursorIndexOfExtra10 = CursorColumns.indexOf(_cursor, "extra10");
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
  public QueryFlow<List<BillEntity>> observeOptionalSearchByMonthType(String bookId, int year,
      int month, int type, String keyword) {
    // With keyword "tax", rows whose extra3 is NULL match as well as rows whose extra3 contains
    // "tax". Because of the "extra3 is null" branch, a null keyword still returns the rows with
    // NULL extra3 rather than nothing. A '%' or '_' in keyword acts as a wildcard.
    final String _sql = "SELECT * FROM bill WHERE year = ? and month = ? AND type = ? AND (extra3 is null or extra3 LIKE '%' || ? || '%') AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
    // Five placeholders: year, month, type, keyword, bookId, in that order.
    final SqlQuery _statement = SqlQuery.acquire(_sql, 5);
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
    return RoomFlowUtil.createFlow(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        final Cursor _cursor = QueryUtil.query(BillDaoImpl.getDatabase(BillDaoImpl.this), _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorColumns.indexOf(_cursor, "id");
          final int _cursorIndexOfBillId = CursorColumns.indexOf(_cursor, "bill_id");
          final int _cursorIndexOfHappenDate = CursorColumns.indexOf(_cursor, "happen_date");
          final int _cursorIndexOfCreateDate = CursorColumns.indexOf(_cursor, "create_date");
          final int _cursorIndexOfBookId = CursorColumns.indexOf(_cursor, "book_id");
          final int _cursorIndexOfFundAccount = CursorColumns.indexOf(_cursor, "fund_account");
          final int _cursorIndexOfRemarks = CursorColumns.indexOf(_cursor, "remarks");
          final int _cursorIndexOfType = CursorColumns.indexOf(_cursor, "type");
          final int _cursorIndexOfTypeName = CursorColumns.indexOf(_cursor, "typeName");
          final int _cursorIndexOfSubType = CursorColumns.indexOf(_cursor, "sub_type");
          final int _cursorIndexOfSubTypeName = CursorColumns.indexOf(_cursor, "sub_type_name");
          final int _cursorIndexOfMoney = CursorColumns.indexOf(_cursor, "money");
          final int _cursorIndexOfYear = CursorColumns.indexOf(_cursor, "year");
          final int _cursorIndexOfMonth = CursorColumns.indexOf(_cursor, "month");
          final int _cursorIndexOfDay = CursorColumns.indexOf(_cursor, "day");
          final int _cursorIndexOfCurrency = CursorColumns.indexOf(_cursor, "currency");
          final int _cursorIndexOfIsBackup = CursorColumns.indexOf(_cursor, "is_backup");
          final int _cursorIndexOfExtra1 = CursorColumns.indexOf(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = CursorColumns.indexOf(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = CursorColumns.indexOf(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = CursorColumns.indexOf(_cursor, "extra4");
          final int _cursorIndexOfExtra5 = CursorColumns.indexOf(_cursor, "extra5");
          final int _cursorIndexOfPropertyRecordId = CursorColumns.indexOf(_cursor, "property_record_id");
          final int _cursorIndexOfExtra6 = CursorColumns.indexOf(_cursor, "extra6");
          final int _cursorIndexOfExtra7 = CursorColumns.indexOf(_cursor, "extra7");
          final int _cursorIndexOfExtra8 = CursorColumns.indexOf(_cursor, "extra8");
          final int _cursorIndexOfExtra9 = CursorColumns.indexOf(_cursor, "extra9");
          final int _cursorIndexOfExtra10 = CursorColumns.indexOf(_cursor, "extra10");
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
  public QueryFlow<List<BillEntity>> observeOptionalSearchByYearType(String bookId, int year,
      int type, String keyword) {
    // This is the month query without the month filter. For year 2 and keyword "tax", every row
    // with year 2 is included whatever its month, provided extra3 is NULL or contains "tax".
    final String _sql = "SELECT * FROM bill WHERE year = ? AND type = ? AND (extra3 is null or extra3 LIKE '%' || ? || '%') AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
    // Only four placeholders here: year, type, keyword, bookId. Copying binds from the month query
    // would shift every index by one.
    final SqlQuery _statement = SqlQuery.acquire(_sql, 4);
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
    return RoomFlowUtil.createFlow(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        final Cursor _cursor = QueryUtil.query(BillDaoImpl.getDatabase(BillDaoImpl.this), _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorColumns.indexOf(_cursor, "id");
          final int _cursorIndexOfBillId = CursorColumns.indexOf(_cursor, "bill_id");
          final int _cursorIndexOfHappenDate = CursorColumns.indexOf(_cursor, "happen_date");
          final int _cursorIndexOfCreateDate = CursorColumns.indexOf(_cursor, "create_date");
          final int _cursorIndexOfBookId = CursorColumns.indexOf(_cursor, "book_id");
          final int _cursorIndexOfFundAccount = CursorColumns.indexOf(_cursor, "fund_account");
          final int _cursorIndexOfRemarks = CursorColumns.indexOf(_cursor, "remarks");
          final int _cursorIndexOfType = CursorColumns.indexOf(_cursor, "type");
          final int _cursorIndexOfTypeName = CursorColumns.indexOf(_cursor, "typeName");
          final int _cursorIndexOfSubType = CursorColumns.indexOf(_cursor, "sub_type");
          final int _cursorIndexOfSubTypeName = CursorColumns.indexOf(_cursor, "sub_type_name");
          final int _cursorIndexOfMoney = CursorColumns.indexOf(_cursor, "money");
          final int _cursorIndexOfYear = CursorColumns.indexOf(_cursor, "year");
          final int _cursorIndexOfMonth = CursorColumns.indexOf(_cursor, "month");
          final int _cursorIndexOfDay = CursorColumns.indexOf(_cursor, "day");
          final int _cursorIndexOfCurrency = CursorColumns.indexOf(_cursor, "currency");
          final int _cursorIndexOfIsBackup = CursorColumns.indexOf(_cursor, "is_backup");
          final int _cursorIndexOfExtra1 = CursorColumns.indexOf(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = CursorColumns.indexOf(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = CursorColumns.indexOf(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = CursorColumns.indexOf(_cursor, "extra4");
          final int _cursorIndexOfExtra5 = CursorColumns.indexOf(_cursor, "extra5");
          final int _cursorIndexOfPropertyRecordId = CursorColumns.indexOf(_cursor, "property_record_id");
          final int _cursorIndexOfExtra6 = CursorColumns.indexOf(_cursor, "extra6");
          final int _cursorIndexOfExtra7 = CursorColumns.indexOf(_cursor, "extra7");
          final int _cursorIndexOfExtra8 = CursorColumns.indexOf(_cursor, "extra8");
          final int _cursorIndexOfExtra9 = CursorColumns.indexOf(_cursor, "extra9");
          final int _cursorIndexOfExtra10 = CursorColumns.indexOf(_cursor, "extra10");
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
}
