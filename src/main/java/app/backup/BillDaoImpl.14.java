package app.backup;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.melvetro.sbookkeeping.database.entity.BillEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO for the bill table; each query below binds its arguments once and hands the
 * mapping callable to QueryFlows.
 */
public final class BillDaoImpl extends BillDao {
  private final RoomDatabase database;

  private final SharedStatement insertAdapter2;

  private final SharedStatement updateStatement;

  private final SharedStatement clearAdapter;

  /**
   * Lists bills of one book, year, type and sub-type name, newest happen_date first. Rows whose
   * extra4 holds any value are left out.
   */
  @Override
  public QueryFlow<List<BillEntity>> observeYearSubType(String bookId, int year, int type,
      String subTypeName) {
    // Comparing a column with "= ?" bound to NULL is never true in SQL, so a null subTypeName or
    // bookId yields an empty list rather than matching rows where those columns are null.
    final String _sql = "SELECT * FROM bill WHERE year = ? AND type = ? AND sub_type_name = ? AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
    // The 4 must equal the number of placeholders in _sql; adding a condition means raising it and
    // binding one more index.
    final QueryStatement _statement = QueryStatement.acquire(_sql, 4);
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
    return QueryFlows.create(database, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        // The cursor comes from the same database the flow was built with, so both refer to one
        // store.
        final Cursor _cursor = DbQueries.query(BillDaoImpl.databaseOf(BillDaoImpl.this), _statement, false, null);
        try {
          // Columns are resolved by name once per run, before the loop, so SELECT * column order
          // does not matter. propertyRecordId sitting between extra5 and extra6 is harmless for
          // the same reason.
          final int _cursorIndexOfId = CursorColumns.columnIndex(_cursor, "id");
          final int _cursorIndexOfBillId = CursorColumns.columnIndex(_cursor, "bill_id");
          final int _cursorIndexOfHappenDate = CursorColumns.columnIndex(_cursor, "happen_date");
          final int _cursorIndexOfCreateDate = CursorColumns.columnIndex(_cursor, "create_date");
          final int _cursorIndexOfBookId = CursorColumns.columnIndex(_cursor, "book_id");
          final int _cursorIndexOfFundAccount = CursorColumns.columnIndex(_cursor, "fund_account");
          final int _cursorIndexOfRemarks = CursorColumns.columnIndex(_cursor, "remarks");
          final int _cursorIndexOfType = CursorColumns.columnIndex(_cursor, "type");
          final int _cursorIndexOfTypeName = CursorColumns.columnIndex(_cursor, "typeName");
          final int _cursorIndexOfSubType = CursorColumns.columnIndex(_cursor, "sub_type");
          final int _cursorIndexOfSubTypeName = CursorColumns.columnIndex(_cursor, "sub_type_name");
          final int _cursorIndexOfMoney = CursorColumns.columnIndex(_cursor, "money");
          final int _cursorIndexOfYear = CursorColumns.columnIndex(_cursor, "year");
          final int _cursorIndexOfMonth = CursorColumns.columnIndex(_cursor, "month");
          final int _cursorIndexOfDay = CursorColumns.columnIndex(_cursor, "day");
          final int _cursorIndexOfCurrency = CursorColumns.columnIndex(_cursor, "currency");
          final int _cursorIndexOfIsBackup = CursorColumns.columnIndex(_cursor, "is_backup");
          final int _cursorIndexOfExtra1 = CursorColumns.columnIndex(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = CursorColumns.columnIndex(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = CursorColumns.columnIndex(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = CursorColumns.columnIndex(_cursor, "extra4");
          final int _cursorIndexOfExtra5 = CursorColumns.columnIndex(_cursor, "extra5");
          final int _cursorIndexOfPropertyRecordId = CursorColumns.columnIndex(_cursor, "property_record_id");
          final int _cursorIndexOfExtra6 = CursorColumns.columnIndex(_cursor, "extra6");
          final int _cursorIndexOfExtra7 = CursorColumns.columnIndex(_cursor, "extra7");
          final int _cursorIndexOfExtra8 = CursorColumns.columnIndex(_cursor, "extra8");
          final int _cursorIndexOfExtra9 = CursorColumns.columnIndex(_cursor, "extra9");
          final int _cursorIndexOfExtra10 = CursorColumns.columnIndex(_cursor, "extra10");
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
  public QueryFlow<List<BillEntity>> observeDateSubType(String bookId, long start, long end,
      int type, String subTypeName) {
    // Same extra4 IS NULL filter and newest-first order as the year query, so both lists exclude
    // the same rows.
    final String _sql = "SELECT * FROM bill WHERE happen_date >= ? and happen_date <= ? AND type = ? AND sub_type_name = ? AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
    // Five placeholders: start, end, type, subTypeName, bookId, in that order.
    final QueryStatement _statement = QueryStatement.acquire(_sql, 5);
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
    return QueryFlows.create(database, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
      @Override
      public List<BillEntity> call() throws Exception {
        final Cursor _cursor = DbQueries.query(BillDaoImpl.databaseOf(BillDaoImpl.this), _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorColumns.columnIndex(_cursor, "id");
          final int _cursorIndexOfBillId = CursorColumns.columnIndex(_cursor, "bill_id");
          final int _cursorIndexOfHappenDate = CursorColumns.columnIndex(_cursor, "happen_date");
          final int _cursorIndexOfCreateDate = CursorColumns.columnIndex(_cursor, "create_date");
          final int _cursorIndexOfBookId = CursorColumns.columnIndex(_cursor, "book_id");
          final int _cursorIndexOfFundAccount = CursorColumns.columnIndex(_cursor, "fund_account");
          final int _cursorIndexOfRemarks = CursorColumns.columnIndex(_cursor, "remarks");
          final int _cursorIndexOfType = CursorColumns.columnIndex(_cursor, "type");
          final int _cursorIndexOfTypeName = CursorColumns.columnIndex(_cursor, "typeName");
          final int _cursorIndexOfSubType = CursorColumns.columnIndex(_cursor, "sub_type");
          final int _cursorIndexOfSubTypeName = CursorColumns.columnIndex(_cursor, "sub_type_name");
          final int _cursorIndexOfMoney = CursorColumns.columnIndex(_cursor, "money");
          final int _cursorIndexOfYear = CursorColumns.columnIndex(_cursor, "year");
          final int _cursorIndexOfMonth = CursorColumns.columnIndex(_cursor, "month");
          final int _cursorIndexOfDay = CursorColumns.columnIndex(_cursor, "day");
          final int _cursorIndexOfCurrency = CursorColumns.columnIndex(_cursor, "currency");
          final int _cursorIndexOfIsBackup = CursorColumns.columnIndex(_cursor, "is_backup");
          final int _cursorIndexOfExtra1 = CursorColumns.columnIndex(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = CursorColumns.columnIndex(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = CursorColumns.columnIndex(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = CursorColumns.columnIndex(_cursor, "extra4");
          final int _cursorIndexOfExtra5 = CursorColumns.columnIndex(_cursor, "extra5");
          final int _cursorIndexOfPropertyRecordId = CursorColumns.columnIndex(_cursor, "property_record_id");
          final int _cursorIndexOfExtra6 = CursorColumns.columnIndex(_cursor, "extra6");
          final int _cursorIndexOfExtra7 = CursorColumns.columnIndex(_cursor, "extra7");
          final int _cursorIndexOfExtra8 = CursorColumns.columnIndex(_cursor, "extra8");
          final int _cursorIndexOfExtra9 = CursorColumns.columnIndex(_cursor, "extra9");
          final int _cursorIndexOfExtra10 = CursorColumns.columnIndex(_cursor, "extra10");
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

  // Lets generated code reach the superclass implementation.
  private void super$updateBills(List p0, List p1) {
    super.updateBills(p0, p1);
  }
}
