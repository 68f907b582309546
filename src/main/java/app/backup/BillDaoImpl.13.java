package app.backup;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melvetro.sbookkeeping.database.entity.BillEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

// DAO implementation for the bill table: prepared statements and the queries and updates on bill rows.
public final class BillDaoImpl extends BillDao {
    /**
     * __db owns the connection and the transactions. Each shared statement is acquired per call
     * and must be released when the call ends.
     */
    private final RoomDatabase __db;
    private final SharedStatement __preparedStmtOfFirstUpdate;
    private final SharedStatement __preparedStmtOfSecondUpdate;
    private final SharedStatement __preparedStmtOfThirdUpdate;
    private final SharedStatement __preparedStmtOfDeleteByBookId;
    private final SharedStatement __preparedStmtOfDeleteAll2;

    @Override
    public DataStream<List<BillEntity>> observeMonthSubType(String bookId, final int year, final int month,
            final int type, final String subTypeName) {
        final String _sql = "SELECT * FROM bill WHERE year = ? and month = ? AND type = ? AND sub_type_name = ? AND book_id = ? and extra4 is null ORDER BY happen_date DESC";
        // The 5 must equal the number of '?' placeholders in _sql. Rows with extra4 set are always
        // excluded, and rows come back with the largest happen_date first.
        final SqlQuery _statement = SqlQuery.acquire(_sql, 5);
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
        return QueryStreams.create(__db, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
            @Override
            public List<BillEntity> call() throws Exception {
                // Unlike the blocking methods there is no assertNotSuspendingTransaction here,
                // because the query only runs later, when the stream invokes this callable.
                final Cursor _cursor = QueryHelper.query(__db, _statement, false, null);
                try {
                    // Columns are resolved by name once per run, so the mapping below does not
                    // depend on the column order that SELECT * returns. A renamed or dropped
                    // column fails here, before any row is read.
                    final int _cursorIndexOfId = CursorColumns.indexOrThrow(_cursor, "id");
                    final int _cursorIndexOfBillId = CursorColumns.indexOrThrow(_cursor, "bill_id");
                    final int _cursorIndexOfHappenDate = CursorColumns.indexOrThrow(_cursor, "happen_date");
                    final int _cursorIndexOfCreateDate = CursorColumns.indexOrThrow(_cursor, "create_date");
                    final int _cursorIndexOfBookId = CursorColumns.indexOrThrow(_cursor, "book_id");
                    final int _cursorIndexOfFundAccount = CursorColumns.indexOrThrow(_cursor, "fund_account");
                    final int _cursorIndexOfRemarks = CursorColumns.indexOrThrow(_cursor, "remarks");
                    final int _cursorIndexOfType = CursorColumns.indexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTypeName = CursorColumns.indexOrThrow(_cursor, "typeName");
                    final int _cursorIndexOfSubType = CursorColumns.indexOrThrow(_cursor, "sub_type");
                    final int _cursorIndexOfSubTypeName = CursorColumns.indexOrThrow(_cursor, "sub_type_name");
                    final int _cursorIndexOfMoney = CursorColumns.indexOrThrow(_cursor, "money");
                    final int _cursorIndexOfYear = CursorColumns.indexOrThrow(_cursor, "year");
                    final int _cursorIndexOfMonth = CursorColumns.indexOrThrow(_cursor, "month");
                    final int _cursorIndexOfDay = CursorColumns.indexOrThrow(_cursor, "day");
                    final int _cursorIndexOfCurrency = CursorColumns.indexOrThrow(_cursor, "currency");
                    final int _cursorIndexOfIsBackup = CursorColumns.indexOrThrow(_cursor, "is_backup");
                    final int _cursorIndexOfExtra1 = CursorColumns.indexOrThrow(_cursor, "extra1");
                    final int _cursorIndexOfExtra2 = CursorColumns.indexOrThrow(_cursor, "extra2");
                    final int _cursorIndexOfExtra3 = CursorColumns.indexOrThrow(_cursor, "extra3");
                    final int _cursorIndexOfExtra4 = CursorColumns.indexOrThrow(_cursor, "extra4");
                    final int _cursorIndexOfExtra5 = CursorColumns.indexOrThrow(_cursor, "extra5");
                    final int _cursorIndexOfPropertyRecordId = CursorColumns.indexOrThrow(_cursor, "property_record_id");
                    final int _cursorIndexOfExtra6 = CursorColumns.indexOrThrow(_cursor, "extra6");
                    final int _cursorIndexOfExtra7 = CursorColumns.indexOrThrow(_cursor, "extra7");
                    final int _cursorIndexOfExtra8 = CursorColumns.indexOrThrow(_cursor, "extra8");
                    final int _cursorIndexOfExtra9 = CursorColumns.indexOrThrow(_cursor, "extra9");
                    final int _cursorIndexOfExtra10 = CursorColumns.indexOrThrow(_cursor, "extra10");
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
        final SqlQuery _statement = SqlQuery.acquire(_sql, 5);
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
        final Cursor _cursor = QueryHelper.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorColumns.indexOrThrow(_cursor, "id");
            final int _cursorIndexOfBillId = CursorColumns.indexOrThrow(_cursor, "bill_id");
            final int _cursorIndexOfHappenDate = CursorColumns.indexOrThrow(_cursor, "happen_date");
            final int _cursorIndexOfCreateDate = CursorColumns.indexOrThrow(_cursor, "create_date");
            final int _cursorIndexOfBookId = CursorColumns.indexOrThrow(_cursor, "book_id");
            final int _cursorIndexOfFundAccount = CursorColumns.indexOrThrow(_cursor, "fund_account");
            final int _cursorIndexOfRemarks = CursorColumns.indexOrThrow(_cursor, "remarks");
            final int _cursorIndexOfType = CursorColumns.indexOrThrow(_cursor, "type");
            final int _cursorIndexOfTypeName = CursorColumns.indexOrThrow(_cursor, "typeName");
            final int _cursorIndexOfSubType = CursorColumns.indexOrThrow(_cursor, "sub_type");
            final int _cursorIndexOfSubTypeName = CursorColumns.indexOrThrow(_cursor, "sub_type_name");
            final int _cursorIndexOfMoney = CursorColumns.indexOrThrow(_cursor, "money");
            final int _cursorIndexOfYear = CursorColumns.indexOrThrow(_cursor, "year");
            final int _cursorIndexOfMonth = CursorColumns.indexOrThrow(_cursor, "month");
            final int _cursorIndexOfDay = CursorColumns.indexOrThrow(_cursor, "day");
            final int _cursorIndexOfCurrency = CursorColumns.indexOrThrow(_cursor, "currency");
            final int _cursorIndexOfIsBackup = CursorColumns.indexOrThrow(_cursor, "is_backup");
            final int _cursorIndexOfExtra1 = CursorColumns.indexOrThrow(_cursor, "extra1");
            final int _cursorIndexOfExtra2 = CursorColumns.indexOrThrow(_cursor, "extra2");
            final int _cursorIndexOfExtra3 = CursorColumns.indexOrThrow(_cursor, "extra3");
            final int _cursorIndexOfExtra4 = CursorColumns.indexOrThrow(_cursor, "extra4");
            final int _cursorIndexOfExtra5 = CursorColumns.indexOrThrow(_cursor, "extra5");
            final int _cursorIndexOfPropertyRecordId = CursorColumns.indexOrThrow(_cursor, "property_record_id");
            final int _cursorIndexOfExtra6 = CursorColumns.indexOrThrow(_cursor, "extra6");
            final int _cursorIndexOfExtra7 = CursorColumns.indexOrThrow(_cursor, "extra7");
            final int _cursorIndexOfExtra8 = CursorColumns.indexOrThrow(_cursor, "extra8");
            final int _cursorIndexOfExtra9 = CursorColumns.indexOrThrow(_cursor, "extra9");
            final int _cursorIndexOfExtra10 = CursorColumns.indexOrThrow(_cursor, "extra10");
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
        final SqlQuery _statement = SqlQuery.acquire(_sql, 4);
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
        final Cursor _cursor = QueryHelper.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorColumns.indexOrThrow(_cursor, "id");
            final int _cursorIndexOfBillId = CursorColumns.indexOrThrow(_cursor, "bill_id");
            final int _cursorIndexOfHappenDate = CursorColumns.indexOrThrow(_cursor, "happen_date");
            final int _cursorIndexOfCreateDate = CursorColumns.indexOrThrow(_cursor, "create_date");
            final int _cursorIndexOfBookId = CursorColumns.indexOrThrow(_cursor, "book_id");
            final int _cursorIndexOfFundAccount = CursorColumns.indexOrThrow(_cursor, "fund_account");
            final int _cursorIndexOfRemarks = CursorColumns.indexOrThrow(_cursor, "remarks");
            final int _cursorIndexOfType = CursorColumns.indexOrThrow(_cursor, "type");
            final int _cursorIndexOfTypeName = CursorColumns.indexOrThrow(_cursor, "typeName");
            final int _cursorIndexOfSubType = CursorColumns.indexOrThrow(_cursor, "sub_type");
            final int _cursorIndexOfSubTypeName = CursorColumns.indexOrThrow(_cursor, "sub_type_name");
            final int _cursorIndexOfMoney = CursorColumns.indexOrThrow(_cursor, "money");
            final int _cursorIndexOfYear = CursorColumns.indexOrThrow(_cursor, "year");
            final int _cursorIndexOfMonth = CursorColumns.indexOrThrow(_cursor, "month");
            final int _cursorIndexOfDay = CursorColumns.indexOrThrow(_cursor, "day");
            final int _cursorIndexOfCurrency = CursorColumns.indexOrThrow(_cursor, "currency");
            final int _cursorIndexOfIsBackup = CursorColumns.indexOrThrow(_cursor, "is_backup");
            final int _cursorIndexOfExtra1 = CursorColumns.indexOrThrow(_cursor, "extra1");
            final int _cursorIndexOfExtra2 = CursorColumns.indexOrThrow(_cursor, "extra2");
            final int _cursorIndexOfExtra3 = CursorColumns.indexOrThrow(_cursor, "extra3");
            final int _cursorIndexOfExtra4 = CursorColumns.indexOrThrow(_cursor, "extra4");
            final int _cursorIndexOfExtra5 = CursorColumns.indexOrThrow(_cursor, "extra5");
            final int _cursorIndexOfPropertyRecordId = CursorColumns.indexOrThrow(_cursor, "property_record_id");
            final int _cursorIndexOfExtra6 = CursorColumns.indexOrThrow(_cursor, "extra6");
            final int _cursorIndexOfExtra7 = CursorColumns.indexOrThrow(_cursor, "extra7");
            final int _cursorIndexOfExtra8 = CursorColumns.indexOrThrow(_cursor, "extra8");
            final int _cursorIndexOfExtra9 = CursorColumns.indexOrThrow(_cursor, "extra9");
            final int _cursorIndexOfExtra10 = CursorColumns.indexOrThrow(_cursor, "extra10");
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
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll2.acquire();
        __db.beginTransaction();
        try {
            // A failure here leaves the transaction unmarked, so endTransaction discards any
            // partial change and nothing is half-applied.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll2.release(_stmt);
        }
    }

}
