package app.backup;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.entity.ServerBillEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO over the bill table. Most queries skip rows whose extra4 is non-null; countNotBackedUp is
 * the one query here that counts them too. Each read builds a fresh BillEntity per row, so callers
 * never share instances.
 */
public final class BillDaoImpl extends BillDao {
    private final RoomDatabase database;
    private final SharedSQLiteStatement insertAdapter;
    private final SharedSQLiteStatement insertAdapter2;
    private final SharedSQLiteStatement updateStatement;
    private final SharedSQLiteStatement clearAdapter;
    private final SharedSQLiteStatement deleteByBookIdStatement;
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement deleteByBookAndTypeStatement;
    private final SharedSQLiteStatement deleteAllStatement2;
    private final SharedSQLiteStatement clearExtra5Statement;

    @Override
    public Flowable<List<BillEntity>> observeSinceDate(String bookId, long atLeast) {
        // Placeholder 1 is the date and placeholder 2 is the book, the reverse of the parameter
        // order, so the bindings below must stay in this order. The date bound is inclusive and
        // results come newest first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.a("SELECT * FROM bill WHERE happen_date >= ? AND book_id = ? and extra4 is null ORDER BY happen_date DESC", 2);
        // atLeast goes to index 1 even though it is the second parameter, matching the first ? in
        // the SQL.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, atLeast);
        _argIndex = 2;
        // A null bookId binds SQL NULL, and "book_id = NULL" is never true, so a null book yields
        // an empty list, not every book.
        if (bookId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, bookId);
        }
        // _statement is bound once, outside call(), so every run of call() reuses the same
        // bindings. Changing the arguments means building a new Flowable.
        return RoomFlowUtil.a(database, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
            @Override
            public List<BillEntity> call() throws Exception {
                // A new cursor is opened on each run of call() and closed in its own finally,
                // while _statement outlives it.
                final Cursor _cursor = DBUtil.d(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run, so the order of columns
                    // in "SELECT *" does not matter, and each row reuses these indexes.
                    final int _cursorIndexOfId = CursorUtil.e(_cursor, "id");
                    final int _cursorIndexOfBillId = CursorUtil.e(_cursor, "bill_id");
                    final int _cursorIndexOfHappenDate = CursorUtil.e(_cursor, "happen_date");
                    final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "create_date");
                    final int _cursorIndexOfBookId = CursorUtil.e(_cursor, "book_id");
                    final int _cursorIndexOfFundAccount = CursorUtil.e(_cursor, "fund_account");
                    final int _cursorIndexOfRemarks = CursorUtil.e(_cursor, "remarks");
                    final int _cursorIndexOfType = CursorUtil.e(_cursor, "type");
                    final int _cursorIndexOfTypeName = CursorUtil.e(_cursor, "typeName");
                    final int _cursorIndexOfSubType = CursorUtil.e(_cursor, "sub_type");
                    final int _cursorIndexOfSubTypeName = CursorUtil.e(_cursor, "sub_type_name");
                    final int _cursorIndexOfMoney = CursorUtil.e(_cursor, "money");
                    final int _cursorIndexOfYear = CursorUtil.e(_cursor, "year");
                    final int _cursorIndexOfMonth = CursorUtil.e(_cursor, "month");
                    final int _cursorIndexOfDay = CursorUtil.e(_cursor, "day");
                    final int _cursorIndexOfCurrency = CursorUtil.e(_cursor, "currency");
                    final int _cursorIndexOfIsBackup = CursorUtil.e(_cursor, "is_backup");
                    final int _cursorIndexOfExtra = CursorUtil.e(_cursor, "extra1");
                    final int _cursorIndexOfExtra2 = CursorUtil.e(_cursor, "extra2");
                    final int _cursorIndexOfExtra3 = CursorUtil.e(_cursor, "extra3");
                    final int _cursorIndexOfExtra4 = CursorUtil.e(_cursor, "extra4");
                    final int _cursorIndexOfExtra5 = CursorUtil.e(_cursor, "extra5");
                    final int _cursorIndexOfPropertyRecordId = CursorUtil.e(_cursor, "property_record_id");
                    final int _cursorIndexOfExtra6 = CursorUtil.e(_cursor, "extra6");
                    final int _cursorIndexOfExtra7 = CursorUtil.e(_cursor, "extra7");
                    final int _cursorIndexOfExtra8 = CursorUtil.e(_cursor, "extra8");
                    final int _cursorIndexOfExtra9 = CursorUtil.e(_cursor, "extra9");
                    final int _cursorIndexOfExtra10 = CursorUtil.e(_cursor, "extra10");
                    // Sized from getCount; with no matching rows the loop never runs and an empty
                    // list is returned, never null.
                    final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BillEntity _item = new BillEntity();
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        // Text columns go through isNull so a SQL NULL lands as a Java null. The
                        // int, long and double fields are read with no such check.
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
                        if (_cursor.isNull(_cursorIndexOfExtra)) {
                            _item.extra1 = null;
                        } else {
                            _item.extra1 = _cursor.getString(_cursorIndexOfExtra);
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

            // _statement is passed to f() here, not at the end of call(), because later runs of
            // call() still need the bound query.
            @Override
            public void finalize() {
                _statement.f();
            }
        });
    }

    @Override
    public int countNotBackedUp() {
        // Counts every unbacked row, including those with extra4 set. It can therefore exceed
        // listNotBackedUp().size() by the number of unbacked rows with a non-null extra4.
        final String _sql = "SELECT count(id) FROM bill WHERE is_backup = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 0);
        // Blocking query; the Room check runs first, so calling this from inside a suspending Room
        // transaction fails before any SQL runs.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.d(database, _statement, false, null);
        try {
            final int _result;
            // count() always returns exactly one row, 0 when nothing matches, so the else branch
            // is only a guard.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor is closed before _statement is passed to f(), and both run in finally, so
            // they also run when reading the row throws.
            _cursor.close();
            _statement.f();
        }
    }

    @Override
    public List<BillEntity> listNotBackedUp() {
        // Same row set that countUnbackedActive counts: is_backup is 0 and extra4 is null.
        final String _sql = "SELECT * FROM bill WHERE extra4 is null and is_backup = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.d(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.e(_cursor, "id");
            final int _cursorIndexOfBillId = CursorUtil.e(_cursor, "bill_id");
            final int _cursorIndexOfHappenDate = CursorUtil.e(_cursor, "happen_date");
            final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "create_date");
            final int _cursorIndexOfBookId = CursorUtil.e(_cursor, "book_id");
            final int _cursorIndexOfFundAccount = CursorUtil.e(_cursor, "fund_account");
            final int _cursorIndexOfRemarks = CursorUtil.e(_cursor, "remarks");
            final int _cursorIndexOfType = CursorUtil.e(_cursor, "type");
            final int _cursorIndexOfTypeName = CursorUtil.e(_cursor, "typeName");
            final int _cursorIndexOfSubType = CursorUtil.e(_cursor, "sub_type");
            final int _cursorIndexOfSubTypeName = CursorUtil.e(_cursor, "sub_type_name");
            final int _cursorIndexOfMoney = CursorUtil.e(_cursor, "money");
            final int _cursorIndexOfYear = CursorUtil.e(_cursor, "year");
            final int _cursorIndexOfMonth = CursorUtil.e(_cursor, "month");
            final int _cursorIndexOfDay = CursorUtil.e(_cursor, "day");
            final int _cursorIndexOfCurrency = CursorUtil.e(_cursor, "currency");
            final int _cursorIndexOfIsBackup = CursorUtil.e(_cursor, "is_backup");
            final int _cursorIndexOfExtra = CursorUtil.e(_cursor, "extra1");
            final int _cursorIndexOfExtra2 = CursorUtil.e(_cursor, "extra2");
            final int _cursorIndexOfExtra3 = CursorUtil.e(_cursor, "extra3");
            final int _cursorIndexOfExtra4 = CursorUtil.e(_cursor, "extra4");
            final int _cursorIndexOfExtra5 = CursorUtil.e(_cursor, "extra5");
            final int _cursorIndexOfPropertyRecordId = CursorUtil.e(_cursor, "property_record_id");
            final int _cursorIndexOfExtra6 = CursorUtil.e(_cursor, "extra6");
            final int _cursorIndexOfExtra7 = CursorUtil.e(_cursor, "extra7");
            final int _cursorIndexOfExtra8 = CursorUtil.e(_cursor, "extra8");
            final int _cursorIndexOfExtra9 = CursorUtil.e(_cursor, "extra9");
            final int _cursorIndexOfExtra10 = CursorUtil.e(_cursor, "extra10");
            // One entity per unbacked row; no rows gives an empty list.
            final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BillEntity _item = new BillEntity();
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
                if (_cursor.isNull(_cursorIndexOfExtra)) {
                    _item.extra1 = null;
                } else {
                    _item.extra1 = _cursor.getString(_cursorIndexOfExtra);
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

    @Override
    public int countUnbackedActive() {
        // Uses the same filter as listNotBackedUp, so this count equals that list's size when
        // nothing changes in between.
        final String _sql = "SELECT count(id) FROM bill WHERE is_backup = 0 AND extra4 is null";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.d(database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.f();
        }
    }

    @Override
    public Flowable<List<BillEntity>> searchBills(String keyword) {
        // Each field is matched as a substring with LIKE, which in SQLite ignores case only for
        // ASCII letters. money is a number compared through its text form: a stored 12.5 reads as
        // "12.5", so the keyword "2.5" matches it.
        final String _sql = "SELECT * FROM bill WHERE sub_type_name LIKE '%' || ? || '%' OR typeName LIKE '%' || ? || '%' OR remarks LIKE '%' || ? || '%'  OR money LIKE '%' || ? || '%' OR extra2 LIKE '%' || ? || '%' and extra4 is null ORDER BY happen_date DESC";
        // Five ? placeholders, all bound to the same keyword; adding or removing a searched column
        // means changing this count and the bindings below together.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 5);
        int _argIndex = 1;
        // With a null keyword, '%' || NULL || '%' is NULL, so every LIKE is NULL and no row
        // matches. The Flowable then emits an empty list.
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        _argIndex = 2;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        _argIndex = 3;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        _argIndex = 4;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        _argIndex = 5;
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        // Same reuse rule as observeSinceDate: the five bindings are fixed for the life of this
        // Flowable.
        return RoomFlowUtil.a(database, false, new String[]{"bill"}, new Callable<List<BillEntity>>() {
            @Override
            public List<BillEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.d(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.e(_cursor, "id");
                    final int _cursorIndexOfBillId = CursorUtil.e(_cursor, "bill_id");
                    final int _cursorIndexOfHappenDate = CursorUtil.e(_cursor, "happen_date");
                    final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "create_date");
                    final int _cursorIndexOfBookId = CursorUtil.e(_cursor, "book_id");
                    final int _cursorIndexOfFundAccount = CursorUtil.e(_cursor, "fund_account");
                    final int _cursorIndexOfRemarks = CursorUtil.e(_cursor, "remarks");
                    final int _cursorIndexOfType = CursorUtil.e(_cursor, "type");
                    final int _cursorIndexOfTypeName = CursorUtil.e(_cursor, "typeName");
                    final int _cursorIndexOfSubType = CursorUtil.e(_cursor, "sub_type");
                    final int _cursorIndexOfSubTypeName = CursorUtil.e(_cursor, "sub_type_name");
                    final int _cursorIndexOfMoney = CursorUtil.e(_cursor, "money");
                    final int _cursorIndexOfYear = CursorUtil.e(_cursor, "year");
                    final int _cursorIndexOfMonth = CursorUtil.e(_cursor, "month");
                    final int _cursorIndexOfDay = CursorUtil.e(_cursor, "day");
                    final int _cursorIndexOfCurrency = CursorUtil.e(_cursor, "currency");
                    final int _cursorIndexOfIsBackup = CursorUtil.e(_cursor, "is_backup");
                    final int _cursorIndexOfExtra = CursorUtil.e(_cursor, "extra1");
                    final int _cursorIndexOfExtra2 = CursorUtil.e(_cursor, "extra2");
                    final int _cursorIndexOfExtra3 = CursorUtil.e(_cursor, "extra3");
                    final int _cursorIndexOfExtra4 = CursorUtil.e(_cursor, "extra4");
                    final int _cursorIndexOfExtra5 = CursorUtil.e(_cursor, "extra5");
                    final int _cursorIndexOfPropertyRecordId = CursorUtil.e(_cursor, "property_record_id");
                    final int _cursorIndexOfExtra6 = CursorUtil.e(_cursor, "extra6");
                    final int _cursorIndexOfExtra7 = CursorUtil.e(_cursor, "extra7");
                    final int _cursorIndexOfExtra8 = CursorUtil.e(_cursor, "extra8");
                    final int _cursorIndexOfExtra9 = CursorUtil.e(_cursor, "extra9");
                    final int _cursorIndexOfExtra10 = CursorUtil.e(_cursor, "extra10");
                    final List<BillEntity> _result = new ArrayList<BillEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BillEntity _item = new BillEntity();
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
                        if (_cursor.isNull(_cursorIndexOfExtra)) {
                            _item.extra1 = null;
                        } else {
                            _item.extra1 = _cursor.getString(_cursorIndexOfExtra);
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

            @Override
            public void finalize() {
                _statement.f();
            }
        });
    }

    @Override
    public void syncServerBills(List<ServerBillEntity> serverBillEntities,
            List<ServerBillEntity> alreadyServerBillEntities) {
        // doSyncServerBills runs inside one transaction, so either all of its writes land or none
        // do.
        database.beginTransaction();
        try {
            doSyncServerBills(this, serverBillEntities, alreadyServerBillEntities);
            // Marked successful only after doSyncServerBills returns. If it throws, this line is
            // skipped and endTransaction rolls everything back.
            database.setTransactionSuccessful();
        } finally {
            // Runs on both paths; it must follow setTransactionSuccessful for the writes to
            // commit.
            database.endTransaction();
        }
    }

    @Override
    public double sumExpenseByName(String bookId, String tag, int year) {
        // Only rows with type 0 in the given book, sub_type_name and year are summed, and rows
        // with extra4 set are left out.
        final String _sql = "SELECT sum(money) FROM bill WHERE book_id = ? and sub_type_name = ? and type = 0 and year = ? and extra4 is null";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 3);
        int _argIndex = 1;
        if (bookId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, bookId);
        }
        _argIndex = 2;
        if (tag == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tag);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, year);
        // Bindings are done before the check, but nothing reaches the database until the cursor is
        // opened below.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.d(database, _statement, false, null);
        try {
            final double _result;
            // sum() always yields one row. When no row matches, that row holds NULL rather than 0.
            // For example, matching rows with money 10.5 and 4.5 give 15.0.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getDouble(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.f();
        }
    }

    @Override
    public void deleteByBook(String bookId) {
        database.assertNotSuspendingTransaction();
        // Takes a statement from insertAdapter and binds the book id; a null id binds NULL.
        final SupportSQLiteStatement _stmt = insertAdapter.a();
        int _argIndex = 1;
        if (bookId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, bookId);
        }
        // The delete runs in its own transaction, which nests inside any transaction the caller
        // already holds.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // endTransaction comes first, then the statement is handed back to insertAdapter.f.
            // Both are in finally, so they also run when the delete throws.
            database.endTransaction();
            insertAdapter.f(_stmt);
        }
    }

    @Override
    public double sumExpenseByNameMonth(String bookId, String tag, int year, int month) {
        // Like sumExpenseByName but also narrowed to one month; year and month are compared
        // exactly as stored, with no range logic.
        final String _sql = "SELECT sum(money) FROM bill WHERE book_id = ? and sub_type_name = ? and type = 0 and year = ? and month = ? and extra4 is null";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 4);
        int _argIndex = 1;
        if (bookId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, bookId);
        }
        _argIndex = 2;
        if (tag == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tag);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, year);
        _argIndex = 4;
        _statement.bindLong(_argIndex, month);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.d(database, _statement, false, null);
        try {
            final double _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getDouble(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.f();
        }
    }

    @Override
    public void deleteBySubType(String bookId, String subType, int type) {
        database.assertNotSuspendingTransaction();
        // Bound in parameter order: bookId at 1, subType at 2, type at 3. Null strings bind NULL.
        final SupportSQLiteStatement _stmt = updateStatement.a();
        int _argIndex = 1;
        if (bookId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, bookId);
        }
        _argIndex = 2;
        if (subType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, subType);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, type);
        // Same pattern as deleteByBook: its own transaction, and updateStatement.f(_stmt) in
        // finally after endTransaction.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateStatement.f(_stmt);
        }
    }

    @Override
    public double sumExpenseByNameDate(String bookId, String tag, long start, long end) {
        // Both date bounds are inclusive. With start 100 and end 200, rows with happen_date 100
        // and 200 are both counted. If start is greater than end, nothing matches.
        final String _sql = "SELECT sum(money) FROM bill WHERE book_id = ? and sub_type_name = ? and type = 0 and happen_date >= ? and happen_date <= ? and extra4 is null";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 4);
        int _argIndex = 1;
        if (bookId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, bookId);
        }
        _argIndex = 2;
        if (tag == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tag);
        }
        _argIndex = 3;
        // start and end are bound as given; no check orders them.
        _statement.bindLong(_argIndex, start);
        _argIndex = 4;
        _statement.bindLong(_argIndex, end);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.d(database, _statement, false, null);
        try {
            final double _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getDouble(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.f();
        }
    }

    @Override
    public void deleteBill(String billId) {
        database.assertNotSuspendingTransaction();
        // A null billId binds NULL; the statement is handed back to insertAdapter2.f in finally
        // after the transaction ends.
        final SupportSQLiteStatement _stmt = insertAdapter2.a();
        int _argIndex = 1;
        if (billId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, billId);
        }
        // The single delete still runs inside its own transaction, as the other deletes do.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            insertAdapter2.f(_stmt);
        }
    }

    @Override
    public double sumYearExpense(String bookId, int year) {
        // Whole-year total for type 0 rows in one book, skipping rows with extra4 set. A null
        // bookId or an empty year gives a NULL sum.
        final String _sql = "SELECT sum(money) FROM bill WHERE book_id = ? and type = 0 and year = ? and extra4 is null";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 2);
        int _argIndex = 1;
        if (bookId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, bookId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, year);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.d(database, _statement, false, null);
        try {
            final double _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getDouble(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.f();
        }
    }
}
