package app.backup;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.melvetro.sbookkeeping.database.entity.BillEntity;

import app.backup.wq;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO over the bill table. Every read maps each row of SELECT * onto a fresh BillEntity
 * by column name, so the table's column order does not matter, but every listed column name must
 * exist.
 */
public final class BillDaoImpl extends BillDao {

    private final RoomDatabase __db;
    private final wq firstStatement;
    private final wq secondStatement;
    private final wq thirdStatement;
    private final wq fourthStatement;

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

}
