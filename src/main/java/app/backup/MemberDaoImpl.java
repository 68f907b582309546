/*
 * Reads and writes rows of the member table through a RoomDatabase, either blocking on the
 * caller's thread or wrapped in RxJava Completable and Flowable types. Writes go through one
 * insertion adapter and four reusable statements, all built in the constructor. Each write runs
 * inside a begin, mark-successful, end transaction, so an exception rolls it back. Reads resolve
 * column indexes by name and then copy each cursor row into a new MemberEntity. The extra1 column
 * also serves as a deletion marker: updateMemberNeedDelete sets it to 'need_delete' and clears
 * is_backup, the list and count queries filter on it, and updateMemberSyncSuc sets is_backup only
 * on unmarked rows.
 */
package app.backup;

import androidx.room.RxRoom;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import io.reactivex.Completable;
import io.reactivex.Flowable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melvetro.sbookkeeping.database.dao.MemberDao;
import com.melvetro.sbookkeeping.database.entity.MemberEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class MemberDaoImpl implements MemberDao {
    /**
     * Database that every statement and query here runs against; it also provides the transaction
     * calls and, for listMember, the table-change notifications.
     */
    private final RoomDatabase __db;

    /**
     * Binds one MemberEntity to the parameters of the INSERT OR REPLACE below; both the
     * single-entity insert and the list inserts use it.
     */
    private final EntityInsertionAdapter<MemberEntity> __insertionAdapterOfMemberEntity;

    /**
     * Reusable statement: each use calls acquire, binds its arguments and then calls release in a
     * finally block, so the compiled statement can serve the next caller.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByName;

    /**
     * Statement with no WHERE clause, so running it removes every member row, whether or not it is
     * marked.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearTable;

    /**
     * Statement that marks pending, unmarked rows as backed up; see updateMemberSyncSuc.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateMemberSyncSuc;

    /**
     * Statement that soft-deletes by name, taking the name as its only argument; see
     * updateMemberNeedDelete.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateMemberNeedDelete;

    /**
     * Builds the adapter and the four statements over the one database; each createQuery supplies
     * the SQL text that its statement is compiled from.
     */
    public MemberDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMemberEntity = new EntityInsertionAdapter<MemberEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE replaces any existing row that clashes on a unique or primary
                // key instead of failing. nullif(?, 0) stores an id of 0 as NULL. For an INTEGER
                // PRIMARY KEY column SQLite then picks a fresh key, so an entity with id 0 gets a
                // new row. An entity with id 5 overwrites row 5 if it exists.
                return "INSERT OR REPLACE INTO `member` (`id`,`member_id`,`member_name`,`is_backup`,`sort`,`type`,`header_img`,`extra1`,`extra2`,`extra3`,`extra4`,`extra5`,`extra6`,`extra7`,`extra8`,`extra9`,`extra10`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MemberEntity value) {
                // Parameter positions 1 to 17 follow the column list in the INSERT text, so adding
                // or reordering a column means changing both together. The id is a primitive and
                // is bound even when it is 0, which nullif then turns into NULL.
                stmt.bindLong(1, value.id);
                // Android's bindString rejects null, so each nullable string field is checked and
                // bound as SQL NULL instead.
                if (value.memberId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.memberId);
                }
                if (value.memberName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.memberName);
                }
                // isBackup, sort and type are primitives bound as longs with no null check, so
                // this path never writes NULL into those three columns.
                stmt.bindLong(4, value.isBackup);
                stmt.bindLong(5, value.sort);
                stmt.bindLong(6, value.type);
                if (value.headerImg == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.headerImg);
                }
                if (value.extra1 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.extra1);
                }
                if (value.extra2 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.extra2);
                }
                if (value.extra3 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.extra3);
                }
                if (value.extra4 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.extra4);
                }
                if (value.extra5 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.extra5);
                }
                if (value.extra6 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.extra6);
                }
                if (value.extra7 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.extra7);
                }
                if (value.extra8 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.extra8);
                }
                if (value.extra9 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.extra9);
                }
                if (value.extra10 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.extra10);
                }
            }
        };
        // A null argument binds NULL, and member_name = NULL is never true in SQL, so deleting by
        // a null name removes no rows.
        this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM member WHERE member_name = ?";
                return _query;
            }
        };
        this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM member";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateMemberSyncSuc = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows whose extra1 is NULL change. Rows carrying a marker keep is_backup at
                // 0 and so stay in countUnBackUp.
                final String _query = "UPDATE member SET is_backup = 1 WHERE extra1 is null  and is_backup = 0";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateMemberNeedDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The same update sets the marker and resets is_backup, so a row backed up earlier
                // counts as pending again once marked.
                final String _query = "UPDATE member SET extra1 = 'need_delete',is_backup = 0 WHERE member_name = ?";
                return _query;
            }
        };
    }

    /**
     * Deferred insert of one entity: nothing is written until the Completable is subscribed, and
     * each subscription runs the insert again. An exception reaches the subscriber as onError. The
     * thread it runs on is the one the subscriber chooses.
     */
    @Override
    public Completable insert(final MemberEntity member) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // If the insert throws, setTransactionSuccessful is skipped and endTransaction in
                // the finally block rolls the write back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfMemberEntity.insert(member);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return null;
            }
        });
    }

    /**
     * Inserts the whole list on the caller's thread in one transaction, so a failure part way
     * through leaves none of the rows written. An empty list commits an empty transaction.
     */
    @Override
    public void insertNoFlow(final List<MemberEntity> members) {
        // Fails fast when called inside a suspending transaction, where this blocking call must
        // not run.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfMemberEntity.insert(members);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same list insert as insertNoFlow, but deferred until subscription and repeated on each
     * subscription; errors reach the subscriber.
     */
    @Override
    public Completable insert(final List<MemberEntity> members) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfMemberEntity.insert(members);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return null;
            }
        });
    }

    /**
     * Deferred delete by name. The statement is acquired and bound inside call, so each
     * subscription binds the name afresh. A null name deletes nothing (see the statement above).
     * Matching rows go whether or not extra1 is set.
     */
    @Override
    public Completable delete(final String memberName) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByName.acquire();
                int _argIndex = 1;
                if (memberName == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, memberName);
                }
                // The argument is bound before the transaction starts. The finally block ends the
                // transaction first and then releases the statement, even when the delete throws.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteByName.release(_stmt);
                }
                return null;
            }
        });
    }

    /**
     * Removes every row on the caller's thread in one transaction. Subscribers of listMember then
     * receive an empty list.
     */
    @Override
    public void clearTable() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearTable.release(_stmt);
        }
    }

    /**
     * Blocking twin of delete, with the same rules: a null name matches nothing, and matching rows
     * are removed whether or not they are marked.
     */
    @Override
    public void deleteNoFlow(final String memberName) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByName.acquire();
        int _argIndex = 1;
        if (memberName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, memberName);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByName.release(_stmt);
        }
    }

    /**
     * Runs on the caller's thread and returns the first matching row as a MemberEntity, or null
     * when none matches. Without ORDER BY, SQLite decides which of several same-named rows comes
     * first. A null name binds NULL, which never equals anything, so it always returns null.
     */
    @Override
    public MemberEntity getMember(final String name) {
        final String _sql = "SELECT * FROM member WHERE member_name = ?";
        // Takes a pooled query sized for one argument. It goes back to the pool in the finally
        // block, after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        // Fails fast inside a suspending transaction, before any query runs.
        __db.assertNotSuspendingTransaction();
        // Runs the query with no cancellation signal. The cursor is fully read and closed before
        // this method returns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are found by column name once, before any row is read, so the order of
            // columns in SELECT * does not matter. A renamed or missing column throws here instead
            // of reading the wrong slot.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
            final int _cursorIndexOfMemberName = CursorUtil.getColumnIndexOrThrow(_cursor, "member_name");
            final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
            final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfHeaderImg = CursorUtil.getColumnIndexOrThrow(_cursor, "header_img");
            final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
            final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
            final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
            final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
            final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
            final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
            final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
            final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
            final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
            final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
            final MemberEntity _result;
            // moveToFirst returns false on an empty result, which leads to the null return below;
            // any rows after the first are ignored.
            if (_cursor.moveToFirst()) {
                _result = new MemberEntity();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfMemberId)) {
                    _result.memberId = null;
                } else {
                    _result.memberId = _cursor.getString(_cursorIndexOfMemberId);
                }
                if (_cursor.isNull(_cursorIndexOfMemberName)) {
                    _result.memberName = null;
                } else {
                    _result.memberName = _cursor.getString(_cursorIndexOfMemberName);
                }
                // The integer columns are read with getInt and no isNull check, unlike the string
                // columns, which map NULL to a null field.
                _result.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
                _result.sort = _cursor.getInt(_cursorIndexOfSort);
                _result.type = _cursor.getInt(_cursorIndexOfType);
                if (_cursor.isNull(_cursorIndexOfHeaderImg)) {
                    _result.headerImg = null;
                } else {
                    _result.headerImg = _cursor.getString(_cursorIndexOfHeaderImg);
                }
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
            // The cursor is closed before the query is released back to the pool, on both normal
            // and exceptional exit.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a Flowable that runs the query when subscribed and again each time the member table
     * is reported changed, emitting a fresh list each time. Only rows with extra1 NULL are
     * included, highest sort first. A row marked by updateMemberNeedDelete therefore drops out at
     * the next emission.
     */
    @Override
    public Flowable<List<MemberEntity>> listMember() {
        final String _sql = "SELECT * FROM member WHERE extra1 is null ORDER BY sort DESC";
        // The query is acquired once, outside the callable, and shared by every run of the
        // callable; it is released only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false runs the callable outside a transaction. The table array names member as the only
        // table whose changes trigger a rerun.
        return RxRoom.createFlowable(__db, false, new String[]{"member"}, new Callable<List<MemberEntity>>() {
            @Override
            public List<MemberEntity> call() throws Exception {
                // Each run opens its own cursor and closes it in the finally block, while the
                // shared query stays acquired.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
                    final int _cursorIndexOfMemberName = CursorUtil.getColumnIndexOrThrow(_cursor, "member_name");
                    final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
                    final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfHeaderImg = CursorUtil.getColumnIndexOrThrow(_cursor, "header_img");
                    final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
                    final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
                    final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
                    final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
                    final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
                    final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
                    final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
                    final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
                    final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
                    final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
                    // Capacity comes from the row count. An empty result gives an empty list,
                    // never null.
                    final List<MemberEntity> _result = new ArrayList<MemberEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MemberEntity _item;
                        _item = new MemberEntity();
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfMemberId)) {
                            _item.memberId = null;
                        } else {
                            _item.memberId = _cursor.getString(_cursorIndexOfMemberId);
                        }
                        if (_cursor.isNull(_cursorIndexOfMemberName)) {
                            _item.memberName = null;
                        } else {
                            _item.memberName = _cursor.getString(_cursorIndexOfMemberName);
                        }
                        _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
                        _item.sort = _cursor.getInt(_cursorIndexOfSort);
                        _item.type = _cursor.getInt(_cursorIndexOfType);
                        if (_cursor.isNull(_cursorIndexOfHeaderImg)) {
                            _item.headerImg = null;
                        } else {
                            _item.headerImg = _cursor.getString(_cursorIndexOfHeaderImg);
                        }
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

            // Runs when the callable is garbage-collected, and only then does the shared query go
            // back to the pool.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking list of unmarked rows not yet backed up, highest sort first. Its WHERE clause is
     * the same as the one in updateMemberSyncSuc, so with no write in between, the rows listed
     * here are exactly the rows that call will flip to is_backup 1.
     */
    @Override
    public List<MemberEntity> listMemberUnBackUp() {
        // extra1 is null excludes marked rows even when their is_backup is 0.
        final String _sql = "SELECT * FROM member WHERE extra1 is null  and is_backup = 0 ORDER BY sort DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
            final int _cursorIndexOfMemberName = CursorUtil.getColumnIndexOrThrow(_cursor, "member_name");
            final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
            final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfHeaderImg = CursorUtil.getColumnIndexOrThrow(_cursor, "header_img");
            final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
            final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
            final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
            final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
            final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
            final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
            final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
            final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
            final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
            final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
            // An empty match gives an empty list.
            final List<MemberEntity> _result = new ArrayList<MemberEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MemberEntity _item;
                _item = new MemberEntity();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfMemberId)) {
                    _item.memberId = null;
                } else {
                    _item.memberId = _cursor.getString(_cursorIndexOfMemberId);
                }
                if (_cursor.isNull(_cursorIndexOfMemberName)) {
                    _item.memberName = null;
                } else {
                    _item.memberName = _cursor.getString(_cursorIndexOfMemberName);
                }
                _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
                _item.sort = _cursor.getInt(_cursorIndexOfSort);
                _item.type = _cursor.getInt(_cursorIndexOfType);
                if (_cursor.isNull(_cursorIndexOfHeaderImg)) {
                    _item.headerImg = null;
                } else {
                    _item.headerImg = _cursor.getString(_cursorIndexOfHeaderImg);
                }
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
     * Blocking list of the rows marked 'need_delete', whatever their is_backup value. There is no
     * ORDER BY, so the order is not fixed, and an empty list means no row is marked.
     */
    @Override
    public List<MemberEntity> listMemberNeedDelete() {
        // Compares against the same literal that updateMemberNeedDelete writes; the two strings
        // must stay identical or marked rows are lost from this list.
        final String _sql = "SELECT * FROM member WHERE extra1 = 'need_delete'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
            final int _cursorIndexOfMemberName = CursorUtil.getColumnIndexOrThrow(_cursor, "member_name");
            final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
            final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfHeaderImg = CursorUtil.getColumnIndexOrThrow(_cursor, "header_img");
            final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
            final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
            final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
            final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
            final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
            final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
            final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
            final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
            final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
            final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
            final List<MemberEntity> _result = new ArrayList<MemberEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MemberEntity _item;
                _item = new MemberEntity();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfMemberId)) {
                    _item.memberId = null;
                } else {
                    _item.memberId = _cursor.getString(_cursorIndexOfMemberId);
                }
                if (_cursor.isNull(_cursorIndexOfMemberName)) {
                    _item.memberName = null;
                } else {
                    _item.memberName = _cursor.getString(_cursorIndexOfMemberName);
                }
                _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
                _item.sort = _cursor.getInt(_cursorIndexOfSort);
                _item.type = _cursor.getInt(_cursorIndexOfType);
                if (_cursor.isNull(_cursorIndexOfHeaderImg)) {
                    _item.headerImg = null;
                } else {
                    _item.headerImg = _cursor.getString(_cursorIndexOfHeaderImg);
                }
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
     * Returns the largest sort value over every row, marked ones included. For rows with sort 3
     * and 7 it returns 7.
     */
    @Override
    public int maxSort() {
        // An aggregate without GROUP BY always yields one row. On an empty table max is NULL,
        // which Android's cursor reads through getInt as 0.
        final String _sql = "SELECT max(sort) FROM member";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // The else branch only covers a cursor with no row at all.
            if (_cursor.moveToFirst()) {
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

    /**
     * Blocking update that sets is_backup from 0 to 1 on every unmarked row in one transaction.
     * Rows already at 1 and marked rows are left unchanged.
     */
    @Override
    public void updateMemberSyncSuc() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMemberSyncSuc.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateMemberSyncSuc.release(_stmt);
        }
    }

    /**
     * Marks every row with this name for deletion instead of removing it. A null name matches no
     * row. Marked rows stay in the table until delete, deleteNoFlow or clearTable removes them.
     */
    @Override
    public void updateMemberNeedDelete(final String name) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMemberNeedDelete.acquire();
        int _argIndex = 1;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateMemberNeedDelete.release(_stmt);
        }
    }

    /**
     * Counts rows still to back up, leaving out marked ones. Example: A (is_backup 0, extra1
     * null), B (1, null) and C (0, 'need_delete') give 1 here and 2 from countUnBackUp. After
     * updateMemberSyncSuc, A moves to 1, so this returns 0 and countUnBackUp returns 1 (C).
     */
    @Override
    public int countUnBackUpNotDelete() {
        // count(id) skips NULL ids. count with no GROUP BY always returns one row, so an empty
        // table gives 0.
        final String _sql = "SELECT count(id) FROM member WHERE is_backup = 0 AND extra1 is null ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
            _statement.release();
        }
    }

    /**
     * Counts every row with is_backup 0, including rows marked for deletion, since marking resets
     * is_backup to 0.
     */
    @Override
    public int countUnBackUp() {
        // count with no GROUP BY yields a single row, so the else branch below is reached only if
        // the cursor is empty.
        final String _sql = "SELECT count(id) FROM member WHERE is_backup = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
            _statement.release();
        }
    }

    /**
     * The entity needs no type converters, so an empty list is returned.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
