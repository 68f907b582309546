/*
 * Maps the newBudget SQLite table to NewBudgetEntity objects through Room, offering inserts, hard
 * deletes, soft-delete marks, sync-flag updates, one-shot reads, counts and RxJava Flowable
 * streams. Fixed DELETE and UPDATE statements are prepared once in the constructor as
 * SharedSQLiteStatement fields and borrowed for each call, while the two IN-list statements are
 * assembled per call because their parameter count varies. Each write runs inside a database
 * transaction that commits only if setTransactionSuccessful is reached. The is_delete and
 * is_backup flags link the methods: soft deletes set is_delete 1 and is_backup 0, the list and
 * count queries select by those flags, and updateBudgetSyncSuc moves live rows from is_backup 0 to
 * 1.
 */
package app.backup;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melvetro.sbookkeeping.database.dao.NewBudgetDao;
import com.melvetro.sbookkeeping.database.entity.NewBudgetEntity;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements NewBudgetDao on top of one RoomDatabase. Each statement field below is built against
 * the database passed to the constructor, so an instance only ever reads and writes that database.
 * The class is final and holds no mutable state of its own beyond the shared statements, which
 * Room guards internally when they are acquired.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewBudgetDaoImpl implements NewBudgetDao {
  // The database used by every query and write in this class. It also supplies the transactions
  // that wrap each write, and it is the invalidation source that makes the Flowable queries re-run
  // after newBudget changes.
  private final RoomDatabase __db;

  // Writes one entity as one INSERT OR REPLACE covering all 29 columns. insertNoFlow and both
  // insert overloads use this same adapter, so the three entry points store rows identically and
  // differ only in when and on which thread they run.
  private final EntityInsertionAdapter<NewBudgetEntity> __insertionAdapterOfNewBudgetEntity;

  // Hard delete of every row belonging to one book, regardless of its is_delete or is_backup
  // flags. deleteBudgetWithBookId borrows it and hands it back after each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBudgetWithBookId;

  // Hard delete of the rows matching both a book_id and a budget_id, used by
  // deleteBudgetWithBudgetId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBudgetWithBudgetId;

  // Hard delete by book and subItemName that also fixes subItemType to 1 in the SQL, so rows with
  // the same name but another subItemType are left in place.
  private final SharedSQLiteStatement __preparedStmtOfDeleteClassifyBudget;

  // Soft delete of all rows of a book: rows stay in the table with is_delete 1 and is_backup 0,
  // used by updateBudgetNeedDeleteInBook.
  private final SharedSQLiteStatement __preparedStmtOfUpdateBudgetNeedDeleteInBook;

  // Soft delete of the rows matching one book_id and budget_id pair, used by
  // updateBudgetNeedDeleteWithBudgetId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateBudgetNeedDeleteWithBudgetId;

  // Soft delete by book and subItemName limited to subItemType 1, the soft counterpart of the
  // statement in __preparedStmtOfDeleteClassifyBudget.
  private final SharedSQLiteStatement __preparedStmtOfUpdateClassifyBudgetNeedDelete;

  // Sets is_backup to 1 on every live row still at 0, across all books at once; takes no
  // parameters.
  private final SharedSQLiteStatement __preparedStmtOfUpdateBudgetSyncSuc;

  // Unconditional DELETE that empties the whole table, used by clearTable.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // Deletes only rows whose is_translate column equals 1, used by clearTranslateData.
  private final SharedSQLiteStatement __preparedStmtOfClearTranslateData;

  // Builds the insertion adapter and all nine shared statements up front. Each one only supplies
  // its SQL text here; Room compiles a statement when it is first acquired, so constructing the
  // DAO does not touch the database.
  public NewBudgetDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter's createQuery and bind must agree on column order: placeholder n in the SQL
    // receives the value bound at index n in bind, so adding or moving a column means changing
    // both in step.
    this.__insertionAdapterOfNewBudgetEntity = new EntityInsertionAdapter<NewBudgetEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id was never set is written
        // with a NULL id instead of a literal 0, while a non-zero id is passed through unchanged.
        // OR REPLACE means a row that conflicts on a constraint, such as an existing id, is
        // removed and the new values take its place. Example: id 0 inserts a new row; id 7
        // overwrites the existing row with id 7.
        return "INSERT OR REPLACE INTO `newBudget` (`id`,`budget_id`,`book_id`,`date_type`,`money`,`year`,`month`,`day`,`weekStart`,`weekEnd`,`subItemType`,`subItemName`,`classifyType`,`memberType`,`memberHeadUrl`,`is_backup`,`is_delete`,`is_translate`,`position`,`extra1`,`extra2`,`extra3`,`extra4`,`extra5`,`extra6`,`extra7`,`extra8`,`extra9`,`extra10`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewBudgetEntity value) {
        // id is a primitive long and is bound without a null check; the zero case is handled by
        // nullif in the SQL rather than here.
        stmt.bindLong(1, value.id);
        // Nullable String fields bind SQL NULL explicitly because
        // SupportSQLiteStatement.bindString does not accept a null value.
        if (value.budgetId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.budgetId);
        }
        if (value.bookId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.bookId);
        }
        // Integer fields are bound as longs; an int value widens unchanged, so dateType 3 is
        // stored as 3.
        stmt.bindLong(4, value.dateType);
        // money is bound as a double and read back with getDouble, so its value is stored as a
        // floating-point number rather than as text or an integer.
        stmt.bindDouble(5, value.money);
        stmt.bindLong(6, value.year);
        stmt.bindLong(7, value.month);
        stmt.bindLong(8, value.day);
        stmt.bindLong(9, value.weekStart);
        stmt.bindLong(10, value.weekEnd);
        stmt.bindLong(11, value.subItemType);
        if (value.subItemName == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.subItemName);
        }
        stmt.bindLong(13, value.classifyType);
        stmt.bindLong(14, value.memberType);
        if (value.memberHeadUrl == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.memberHeadUrl);
        }
        // isBackup, isDelete and isTranslate are plain integers here; the queries elsewhere in
        // this class treat 1 and 0 as the meaningful values of these columns.
        stmt.bindLong(16, value.isBackup);
        stmt.bindLong(17, value.isDelete);
        stmt.bindLong(18, value.isTranslate);
        stmt.bindLong(19, value.position);
        // extra1 through extra5 are nullable text columns, each null-checked the same way as the
        // other String fields.
        if (value.extra1 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.extra1);
        }
        if (value.extra2 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.extra2);
        }
        if (value.extra3 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.extra3);
        }
        if (value.extra4 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.extra4);
        }
        if (value.extra5 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.extra5);
        }
        // extra6 through extra10 are primitive longs, so they are always bound as numbers and can
        // never be stored as NULL through this adapter.
        stmt.bindLong(25, value.extra6);
        stmt.bindLong(26, value.extra7);
        stmt.bindLong(27, value.extra8);
        stmt.bindLong(28, value.extra9);
        stmt.bindLong(29, value.extra10);
      }
    };
    // This and the following statement objects only hold SQL; the ? placeholders are bound by the
    // DAO method that acquires the statement, immediately before it executes.
    this.__preparedStmtOfDeleteBudgetWithBookId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM newBudget WHERE book_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBudgetWithBudgetId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold, so a budget_id shared across books is only removed from the
        // book named in the first argument.
        final String _query = "DELETE FROM newBudget WHERE book_id = ? and budget_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteClassifyBudget = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // subItemType = 1 is a literal in the SQL, so callers cannot widen this delete to other
        // sub-item types through its arguments.
        final String _query = "DELETE FROM newBudget WHERE book_id = ? and subItemName = ? and subItemType = 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBudgetNeedDeleteInBook = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Soft delete: is_delete goes to 1 so every query filtering on is_delete = 0 stops
        // returning these rows, and is_backup goes back to 0 so they are counted by countUnBackUp
        // and listed by listBudgetNeedDelete.
        final String _query = "UPDATE newBudget SET is_delete = 1,is_backup = 0 WHERE book_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBudgetNeedDeleteWithBudgetId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same soft-delete assignments as the book-wide statement, narrowed to one budget_id
        // inside the book.
        final String _query = "UPDATE newBudget SET is_delete = 1,is_backup = 0 WHERE book_id = ? and budget_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateClassifyBudgetNeedDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same soft-delete assignments, narrowed to one subItemName with subItemType 1; mirrors
        // the WHERE clause of the classify hard delete.
        final String _query = "UPDATE newBudget SET is_delete = 1,is_backup = 0 WHERE book_id = ? and subItemName = ? and subItemType = 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBudgetSyncSuc = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only live rows (is_delete 0) are flipped. Soft-deleted rows keep is_backup 0, so they
        // still appear in listBudgetNeedDelete and in countUnBackUp after this runs.
        final String _query = "UPDATE newBudget SET is_backup = 1 WHERE is_delete = 0 and is_backup = 0";
        return _query;
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of every book is removed, including soft-deleted and
        // not-yet-backed-up rows.
        final String _query = "DELETE FROM newBudget";
        return _query;
      }
    };
    this.__preparedStmtOfClearTranslateData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows with is_translate 0 or any value other than 1 survive this delete.
        final String _query = "DELETE FROM newBudget WHERE is_translate = 1";
        return _query;
      }
    };
  }

  // Synchronous batch insert on the calling thread. The whole list is written in one transaction,
  // so an exception from any entity rolls back every entity of the batch.
  @Override
  public void insertNoFlow(final List<NewBudgetEntity> budgetList) {
    // Room check that rejects this blocking call when it is made from inside a suspending
    // transaction; it precedes beginTransaction so the check fails before any transaction is
    // opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity runs the same compiled INSERT OR REPLACE in list order; if two entities carry
      // the same non-zero id, the later one replaces the earlier. An empty list inserts nothing
      // and commits an empty transaction.
      __insertionAdapterOfNewBudgetEntity.insert(budgetList);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; an exception from the insert
      // skips that call, so the transaction rolls back and the exception propagates to the caller.
      __db.endTransaction();
    }
  }

  // Returns a cold Completable: nothing is written until it is subscribed, and each subscription
  // repeats the insert. Completable.fromCallable runs the callable on the subscribing thread, so
  // the caller's subscribeOn decides where the write happens, and a failure reaches the subscriber
  // through onError.
  @Override
  public Completable insert(final NewBudgetEntity budget) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // There is no assertNotSuspendingTransaction on this path, unlike insertNoFlow; the
        // transaction opens only when the Completable is subscribed.
        __db.beginTransaction();
        try {
          __insertionAdapterOfNewBudgetEntity.insert(budget);
          __db.setTransactionSuccessful();
          // Completable.fromCallable ignores the returned value, so null only satisfies the Void
          // return type and does not signal an error.
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // List version of the deferred insert: same adapter and same single transaction as insertNoFlow,
  // but run lazily per subscription. Subscribing twice inserts the list twice, which with OR
  // REPLACE and non-zero ids overwrites the same rows.
  @Override
  public Completable insert(final List<NewBudgetEntity> budgetList) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // All entities share one transaction, so the Completable either completes with the whole
          // list written or errors with none of it kept.
          __insertionAdapterOfNewBudgetEntity.insert(budgetList);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Hard-deletes every row whose book_id equals bookId. A null bookId binds NULL, and book_id =
  // NULL is never true in SQL, so a null argument deletes nothing instead of deleting rows with a
  // NULL book_id.
  @Override
  public void deleteBudgetWithBookId(final String bookId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. If it is never released, later acquire calls cannot
    // reuse it and compile a new statement each time, which is why release sits in the finally
    // block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBudgetWithBookId.acquire();
    int _argIndex = 1;
    // Binding happens before the transaction begins; only executeUpdateDelete runs inside it.
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of affected rows, but this method discards it, so
      // callers cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement stays held for the whole transaction and
      // is returned even when execution throws.
      __preparedStmtOfDeleteBudgetWithBookId.release(_stmt);
    }
  }

  // Deferred hard delete of several budget ids within one book. The SQL is assembled when the
  // Completable is subscribed because the IN list needs one placeholder per id in budgetList.
  @Override
  public Completable deleteBudget(final String bookId, final List<String> budgetList) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Builds the SQL text piece by piece. Example with budgetList ["a","b"]: DELETE FROM
        // newBudget WHERE book_id = ? and budget_id in (?,?).
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM newBudget WHERE book_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and budget_id in (");
        // A null budgetList throws NullPointerException here, delivered to the subscriber as
        // onError. An empty list yields in (), which SQLite accepts and which matches no row, so
        // nothing is deleted.
        final int _inputSize = budgetList.size();
        // appendPlaceholders writes _inputSize comma-separated question marks; that count must
        // equal the number of items bound in the loop below or the statement would have unbound or
        // missing parameters.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled anew on each subscription because the placeholder count changes with the list
        // size. SQLite limits how many host parameters one statement may have, which bounds how
        // many ids a single call can pass.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, bookId);
        }
        // Index 1 holds bookId, so list items start at 2. With bookId "b" and ["a","c"], "b" is
        // bound to 1, "a" to 2 and "c" to 3.
        _argIndex = 2;
        for (String _item : budgetList) {
          // A null id binds NULL; budget_id IN (..., NULL) never evaluates true for that entry, so
          // a null item removes nothing while the other items still apply.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // Unlike the prepared-statement methods, compilation and binding happen outside the
        // transaction, and only the DELETE itself runs inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Synchronous hard delete of the rows matching one book_id and one budget_id. If either argument
  // is null, its condition compares against NULL and no row is deleted.
  @Override
  public void deleteBudgetWithBudgetId(final String bookId, final String budgetId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBudgetWithBudgetId.acquire();
    int _argIndex = 1;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    // The second placeholder is budget_id; binding order follows the SQL text, bookId first.
    _argIndex = 2;
    if (budgetId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, budgetId);
    }
    __db.beginTransaction();
    try {
      // Runs inside the transaction opened just above; an exception here skips
      // setTransactionSuccessful and rolls back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared statement so the next call reuses the compiled SQL.
      __preparedStmtOfDeleteBudgetWithBudgetId.release(_stmt);
    }
  }

  // Synchronous hard delete of one book's rows whose subItemName equals classifyName and whose
  // subItemType is 1. The classifyName argument feeds the subItemName column; a null name matches
  // nothing.
  @Override
  public void deleteClassifyBudget(final String bookId, final String classifyName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteClassifyBudget.acquire();
    int _argIndex = 1;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    // classifyName is bound to the subItemName placeholder, the second ? in the SQL.
    _argIndex = 2;
    if (classifyName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, classifyName);
    }
    __db.beginTransaction();
    try {
      // Removes rows outright, so unlike updateClassifyBudgetNeedDelete these rows will not appear
      // in listBudgetNeedDelete afterwards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteClassifyBudget.release(_stmt);
    }
  }

  // Soft-deletes all rows of a book instead of removing them. Afterwards the Flowable queries stop
  // emitting these rows because they all filter on is_delete = 0, and listBudgetNeedDelete starts
  // returning them.
  @Override
  public void updateBudgetNeedDeleteInBook(final String bookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBudgetNeedDeleteInBook.acquire();
    int _argIndex = 1;
    // A null bookId binds NULL and marks no row, since book_id = NULL is never true.
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    __db.beginTransaction();
    try {
      // Every row of the book is updated, including rows already soft-deleted, which simply keep
      // is_delete 1 and get is_backup 0 again.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBudgetNeedDeleteInBook.release(_stmt);
    }
  }

  // Deferred soft delete of several budget ids in one book. SQL assembly, binding order and empty
  // or null list behaviour follow deleteBudget, with UPDATE in place of DELETE.
  @Override
  public Completable updateBudgetNeedDelete(final String bookId, final List<String> list) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Sets is_delete and resets is_backup to 0, the same as the other soft-delete
        // statements.
        _stringBuilder.append("UPDATE newBudget SET is_delete = 1,is_backup = 0 WHERE book_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and budget_id in (");
        // list.size() fixes the placeholder count. Example: bookId "b" and list ["x"] gives ...
        // book_id = ? and budget_id in (?) with "b" at 1 and "x" at 2.
        final int _inputSize = list.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled per subscription, as in deleteBudget, because the number of placeholders
        // depends on the list passed in.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, bookId);
        }
        // List items are numbered from 2 because index 1 already holds bookId.
        _argIndex = 2;
        for (String _item : list) {
          // A null item binds NULL, which matches no row inside the IN list; the remaining items
          // are still updated.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        // Only the UPDATE runs in the transaction; an exception during compile or bind reaches the
        // subscriber before any transaction is opened.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Synchronous soft delete of the rows matching one book_id and budget_id pair; the rows stay in
  // the table with is_delete 1 and is_backup 0.
  @Override
  public void updateBudgetNeedDeleteWithBudgetId(final String bookId, final String budgetId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBudgetNeedDeleteWithBudgetId.acquire();
    int _argIndex = 1;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    // budgetId takes the second placeholder; bookId was bound first to match the SQL order.
    _argIndex = 2;
    if (budgetId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, budgetId);
    }
    __db.beginTransaction();
    try {
      // Affects every row matching both ids; the affected count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBudgetNeedDeleteWithBudgetId.release(_stmt);
    }
  }

  // Synchronous soft delete by book and subItemName, limited by the SQL to subItemType 1;
  // classifyName is matched against the subItemName column.
  @Override
  public void updateClassifyBudgetNeedDelete(final String bookId, final String classifyName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClassifyBudgetNeedDelete.acquire();
    int _argIndex = 1;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    // Second placeholder, the subItemName value; a null name matches no row.
    _argIndex = 2;
    if (classifyName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, classifyName);
    }
    __db.beginTransaction();
    try {
      // The rows remain in the table, so they can still be collected by listBudgetNeedDelete.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateClassifyBudgetNeedDelete.release(_stmt);
    }
  }

  // Marks every live row still at is_backup 0 as backed up, across all books. It selects by flags
  // rather than by id, so it affects whatever rows match when it runs, including rows inserted
  // after an earlier read of listBudgetUnBackUp.
  @Override
  public void updateBudgetSyncSuc() {
    __db.assertNotSuspendingTransaction();
    // The statement has no parameters, so it is acquired and executed with nothing to bind.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBudgetSyncSuc.acquire();
    __db.beginTransaction();
    try {
      // Soft-deleted rows are untouched here; they keep is_backup 0.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBudgetSyncSuc.release(_stmt);
    }
  }

  // Returns every soft-deleted row from all books, whatever is_backup holds, as a new list. An
  // empty result gives an empty list, never null.
  @Override
  public List<NewBudgetEntity> listBudgetNeedDelete() {
    // The lowercase table name refers to the same newBudget table, because SQLite matches table
    // names without regard to case.
    final String _sql = "SELECT * FROM newbudget WHERE is_delete = 1";
    // Takes a pooled query object sized for zero arguments; it is returned to the pool by release
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal; the false argument tells Room not to copy the
    // cursor into memory first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing from the result, which is how a schema
      // mismatch surfaces.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBudgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "budget_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfDateType = CursorUtil.getColumnIndexOrThrow(_cursor, "date_type");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
      final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
      final int _cursorIndexOfSubItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "subItemType");
      final int _cursorIndexOfSubItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "subItemName");
      final int _cursorIndexOfClassifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "classifyType");
      final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
      final int _cursorIndexOfMemberHeadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "memberHeadUrl");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfIsTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_translate");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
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
      // Presized from the row count so the list does not grow while rows are added.
      final List<NewBudgetEntity> _result = new ArrayList<NewBudgetEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits every row exactly once and does
      // nothing on an empty cursor.
      while(_cursor.moveToNext()) {
        final NewBudgetEntity _item;
        _item = new NewBudgetEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        // Text columns are checked with isNull first, so a stored NULL stays null on the entity
        // instead of becoming some other value.
        if (_cursor.isNull(_cursorIndexOfBudgetId)) {
          _item.budgetId = null;
        } else {
          _item.budgetId = _cursor.getString(_cursorIndexOfBudgetId);
        }
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.bookId = null;
        } else {
          _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        // Numeric columns are read straight into primitives; weekStart, weekEnd, id and extra6
        // through extra10 use getLong, money uses getDouble, and the rest use getInt.
        _item.dateType = _cursor.getInt(_cursorIndexOfDateType);
        _item.money = _cursor.getDouble(_cursorIndexOfMoney);
        _item.year = _cursor.getInt(_cursorIndexOfYear);
        _item.month = _cursor.getInt(_cursorIndexOfMonth);
        _item.day = _cursor.getInt(_cursorIndexOfDay);
        _item.weekStart = _cursor.getLong(_cursorIndexOfWeekStart);
        _item.weekEnd = _cursor.getLong(_cursorIndexOfWeekEnd);
        _item.subItemType = _cursor.getInt(_cursorIndexOfSubItemType);
        if (_cursor.isNull(_cursorIndexOfSubItemName)) {
          _item.subItemName = null;
        } else {
          _item.subItemName = _cursor.getString(_cursorIndexOfSubItemName);
        }
        _item.classifyType = _cursor.getInt(_cursorIndexOfClassifyType);
        _item.memberType = _cursor.getInt(_cursorIndexOfMemberType);
        if (_cursor.isNull(_cursorIndexOfMemberHeadUrl)) {
          _item.memberHeadUrl = null;
        } else {
          _item.memberHeadUrl = _cursor.getString(_cursorIndexOfMemberHeadUrl);
        }
        _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        _item.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        _item.isTranslate = _cursor.getInt(_cursorIndexOfIsTranslate);
        _item.position = _cursor.getInt(_cursorIndexOfPosition);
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
        _item.extra6 = _cursor.getLong(_cursorIndexOfExtra6);
        _item.extra7 = _cursor.getLong(_cursorIndexOfExtra7);
        _item.extra8 = _cursor.getLong(_cursorIndexOfExtra8);
        _item.extra9 = _cursor.getLong(_cursorIndexOfExtra9);
        _item.extra10 = _cursor.getLong(_cursorIndexOfExtra10);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even when mapping throws, so neither
      // leaks on a failed read.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns live rows not yet marked backed up, from all books. Its WHERE clause is the same one
  // updateBudgetSyncSuc uses, so that update flips exactly the rows this query would return at
  // that moment.
  @Override
  public List<NewBudgetEntity> listBudgetUnBackUp() {
    // Both flags must be 0; a soft-deleted row with is_backup 0 is excluded here but still counted
    // by countUnBackUp.
    final String _sql = "SELECT * FROM newBudget WHERE is_delete = 0 and is_backup = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBudgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "budget_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfDateType = CursorUtil.getColumnIndexOrThrow(_cursor, "date_type");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
      final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
      final int _cursorIndexOfSubItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "subItemType");
      final int _cursorIndexOfSubItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "subItemName");
      final int _cursorIndexOfClassifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "classifyType");
      final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
      final int _cursorIndexOfMemberHeadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "memberHeadUrl");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfIsTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_translate");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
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
      // Built the same way as in listBudgetNeedDelete; an empty cursor yields an empty, non-null
      // list.
      final List<NewBudgetEntity> _result = new ArrayList<NewBudgetEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewBudgetEntity _item;
        _item = new NewBudgetEntity();
        // Each row is mapped field by field into a fresh entity, so callers may modify the
        // returned objects without affecting the database.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfBudgetId)) {
          _item.budgetId = null;
        } else {
          _item.budgetId = _cursor.getString(_cursorIndexOfBudgetId);
        }
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.bookId = null;
        } else {
          _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        _item.dateType = _cursor.getInt(_cursorIndexOfDateType);
        _item.money = _cursor.getDouble(_cursorIndexOfMoney);
        _item.year = _cursor.getInt(_cursorIndexOfYear);
        _item.month = _cursor.getInt(_cursorIndexOfMonth);
        _item.day = _cursor.getInt(_cursorIndexOfDay);
        _item.weekStart = _cursor.getLong(_cursorIndexOfWeekStart);
        _item.weekEnd = _cursor.getLong(_cursorIndexOfWeekEnd);
        _item.subItemType = _cursor.getInt(_cursorIndexOfSubItemType);
        if (_cursor.isNull(_cursorIndexOfSubItemName)) {
          _item.subItemName = null;
        } else {
          _item.subItemName = _cursor.getString(_cursorIndexOfSubItemName);
        }
        _item.classifyType = _cursor.getInt(_cursorIndexOfClassifyType);
        _item.memberType = _cursor.getInt(_cursorIndexOfMemberType);
        if (_cursor.isNull(_cursorIndexOfMemberHeadUrl)) {
          _item.memberHeadUrl = null;
        } else {
          _item.memberHeadUrl = _cursor.getString(_cursorIndexOfMemberHeadUrl);
        }
        _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        _item.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        _item.isTranslate = _cursor.getInt(_cursorIndexOfIsTranslate);
        _item.position = _cursor.getInt(_cursorIndexOfPosition);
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
        _item.extra6 = _cursor.getLong(_cursorIndexOfExtra6);
        _item.extra7 = _cursor.getLong(_cursorIndexOfExtra7);
        _item.extra8 = _cursor.getLong(_cursorIndexOfExtra8);
        _item.extra9 = _cursor.getLong(_cursorIndexOfExtra9);
        _item.extra10 = _cursor.getLong(_cursorIndexOfExtra10);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing here frees the cursor regardless of whether the mapping loop completed.
      _cursor.close();
      _statement.release();
    }
  }

  // Single-row lookup for a book: date_type 3, the given year, subItemType 0 and not soft-deleted.
  // Returns null when nothing matches; when several rows match, only the first the cursor yields
  // is returned, since the SQL has no ORDER BY.
  @Override
  public NewBudgetEntity getYearTotal(final String bookId, final int year) {
    final String _sql = "SELECT * FROM newBudget WHERE book_id = ? and date_type = 3 and year = ? and subItemType = 0 and is_delete = 0";
    // Two arguments: bookId at index 1 and year at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null bookId binds NULL and can never match, so the method then returns null.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    // year is bound as a long; the int widens unchanged, so 2024 is compared as 2024.
    _statement.bindLong(_argIndex, year);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBudgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "budget_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfDateType = CursorUtil.getColumnIndexOrThrow(_cursor, "date_type");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
      final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
      final int _cursorIndexOfSubItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "subItemType");
      final int _cursorIndexOfSubItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "subItemName");
      final int _cursorIndexOfClassifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "classifyType");
      final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
      final int _cursorIndexOfMemberHeadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "memberHeadUrl");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfIsTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_translate");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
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
      final NewBudgetEntity _result;
      // moveToFirst returns false on an empty result, which leads to the null return instead of an
      // exception.
      if(_cursor.moveToFirst()) {
        _result = new NewBudgetEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfBudgetId)) {
          _result.budgetId = null;
        } else {
          _result.budgetId = _cursor.getString(_cursorIndexOfBudgetId);
        }
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _result.bookId = null;
        } else {
          _result.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        _result.dateType = _cursor.getInt(_cursorIndexOfDateType);
        _result.money = _cursor.getDouble(_cursorIndexOfMoney);
        _result.year = _cursor.getInt(_cursorIndexOfYear);
        _result.month = _cursor.getInt(_cursorIndexOfMonth);
        _result.day = _cursor.getInt(_cursorIndexOfDay);
        _result.weekStart = _cursor.getLong(_cursorIndexOfWeekStart);
        _result.weekEnd = _cursor.getLong(_cursorIndexOfWeekEnd);
        _result.subItemType = _cursor.getInt(_cursorIndexOfSubItemType);
        if (_cursor.isNull(_cursorIndexOfSubItemName)) {
          _result.subItemName = null;
        } else {
          _result.subItemName = _cursor.getString(_cursorIndexOfSubItemName);
        }
        _result.classifyType = _cursor.getInt(_cursorIndexOfClassifyType);
        _result.memberType = _cursor.getInt(_cursorIndexOfMemberType);
        if (_cursor.isNull(_cursorIndexOfMemberHeadUrl)) {
          _result.memberHeadUrl = null;
        } else {
          _result.memberHeadUrl = _cursor.getString(_cursorIndexOfMemberHeadUrl);
        }
        _result.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        _result.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        _result.isTranslate = _cursor.getInt(_cursorIndexOfIsTranslate);
        _result.position = _cursor.getInt(_cursorIndexOfPosition);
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
        _result.extra6 = _cursor.getLong(_cursorIndexOfExtra6);
        _result.extra7 = _cursor.getLong(_cursorIndexOfExtra7);
        _result.extra8 = _cursor.getLong(_cursorIndexOfExtra8);
        _result.extra9 = _cursor.getLong(_cursorIndexOfExtra9);
        _result.extra10 = _cursor.getLong(_cursorIndexOfExtra10);
      } else {
        // Callers must handle null, which is the answer for a book and year with no matching row.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Single-row lookup for a book's date_type 2 row with matching year and month, subItemType 0 and
  // not soft-deleted. A row with the right month but another year does not match. Returns null
  // when absent; with several matches only the first is returned.
  @Override
  public NewBudgetEntity getMonthTotal(final String bookId, final int year, final int month) {
    final String _sql = "SELECT * FROM newBudget WHERE book_id = ? and date_type = 2 and year = ? and month = ? and subItemType = 0 and is_delete = 0";
    // Three arguments in SQL order: bookId, year, month.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, year);
    _argIndex = 3;
    // month is compared exactly as stored; the value must use the same numbering as the rows were
    // written with.
    _statement.bindLong(_argIndex, month);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBudgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "budget_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfDateType = CursorUtil.getColumnIndexOrThrow(_cursor, "date_type");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
      final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
      final int _cursorIndexOfSubItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "subItemType");
      final int _cursorIndexOfSubItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "subItemName");
      final int _cursorIndexOfClassifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "classifyType");
      final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
      final int _cursorIndexOfMemberHeadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "memberHeadUrl");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfIsTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_translate");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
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
      final NewBudgetEntity _result;
      // Reads only the first row, if any; additional matching rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new NewBudgetEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfBudgetId)) {
          _result.budgetId = null;
        } else {
          _result.budgetId = _cursor.getString(_cursorIndexOfBudgetId);
        }
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _result.bookId = null;
        } else {
          _result.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        _result.dateType = _cursor.getInt(_cursorIndexOfDateType);
        _result.money = _cursor.getDouble(_cursorIndexOfMoney);
        _result.year = _cursor.getInt(_cursorIndexOfYear);
        _result.month = _cursor.getInt(_cursorIndexOfMonth);
        _result.day = _cursor.getInt(_cursorIndexOfDay);
        _result.weekStart = _cursor.getLong(_cursorIndexOfWeekStart);
        _result.weekEnd = _cursor.getLong(_cursorIndexOfWeekEnd);
        _result.subItemType = _cursor.getInt(_cursorIndexOfSubItemType);
        if (_cursor.isNull(_cursorIndexOfSubItemName)) {
          _result.subItemName = null;
        } else {
          _result.subItemName = _cursor.getString(_cursorIndexOfSubItemName);
        }
        _result.classifyType = _cursor.getInt(_cursorIndexOfClassifyType);
        _result.memberType = _cursor.getInt(_cursorIndexOfMemberType);
        if (_cursor.isNull(_cursorIndexOfMemberHeadUrl)) {
          _result.memberHeadUrl = null;
        } else {
          _result.memberHeadUrl = _cursor.getString(_cursorIndexOfMemberHeadUrl);
        }
        _result.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        _result.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        _result.isTranslate = _cursor.getInt(_cursorIndexOfIsTranslate);
        _result.position = _cursor.getInt(_cursorIndexOfPosition);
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
        _result.extra6 = _cursor.getLong(_cursorIndexOfExtra6);
        _result.extra7 = _cursor.getLong(_cursorIndexOfExtra7);
        _result.extra8 = _cursor.getLong(_cursorIndexOfExtra8);
        _result.extra9 = _cursor.getLong(_cursorIndexOfExtra9);
        _result.extra10 = _cursor.getLong(_cursorIndexOfExtra10);
      } else {
        // No matching row yields null rather than an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Single-row lookup for a book's date_type 1 row whose weekStart and weekEnd both equal the
  // arguments exactly, with subItemType 0 and not soft-deleted. A range that differs by a single
  // unit in either bound finds nothing.
  @Override
  public NewBudgetEntity getWeekTotal(final String bookId, final long weekStart,
      final long weekEnd) {
    final String _sql = "SELECT * FROM newBudget WHERE  book_id = ? and date_type = 1 and weekStart = ? and weekEnd = ? and subItemType = 0 and is_delete = 0";
    // Three arguments: bookId, then the two long bounds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    // weekStart and weekEnd are bound as longs and compared for equality, not as a range, so a
    // date inside the week does not match.
    _statement.bindLong(_argIndex, weekStart);
    _argIndex = 3;
    _statement.bindLong(_argIndex, weekEnd);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBudgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "budget_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfDateType = CursorUtil.getColumnIndexOrThrow(_cursor, "date_type");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
      final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
      final int _cursorIndexOfSubItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "subItemType");
      final int _cursorIndexOfSubItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "subItemName");
      final int _cursorIndexOfClassifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "classifyType");
      final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
      final int _cursorIndexOfMemberHeadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "memberHeadUrl");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfIsTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_translate");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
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
      final NewBudgetEntity _result;
      // Returns the first matching row or, on an empty cursor, null.
      if(_cursor.moveToFirst()) {
        _result = new NewBudgetEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfBudgetId)) {
          _result.budgetId = null;
        } else {
          _result.budgetId = _cursor.getString(_cursorIndexOfBudgetId);
        }
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _result.bookId = null;
        } else {
          _result.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        _result.dateType = _cursor.getInt(_cursorIndexOfDateType);
        _result.money = _cursor.getDouble(_cursorIndexOfMoney);
        _result.year = _cursor.getInt(_cursorIndexOfYear);
        _result.month = _cursor.getInt(_cursorIndexOfMonth);
        _result.day = _cursor.getInt(_cursorIndexOfDay);
        _result.weekStart = _cursor.getLong(_cursorIndexOfWeekStart);
        _result.weekEnd = _cursor.getLong(_cursorIndexOfWeekEnd);
        _result.subItemType = _cursor.getInt(_cursorIndexOfSubItemType);
        if (_cursor.isNull(_cursorIndexOfSubItemName)) {
          _result.subItemName = null;
        } else {
          _result.subItemName = _cursor.getString(_cursorIndexOfSubItemName);
        }
        _result.classifyType = _cursor.getInt(_cursorIndexOfClassifyType);
        _result.memberType = _cursor.getInt(_cursorIndexOfMemberType);
        if (_cursor.isNull(_cursorIndexOfMemberHeadUrl)) {
          _result.memberHeadUrl = null;
        } else {
          _result.memberHeadUrl = _cursor.getString(_cursorIndexOfMemberHeadUrl);
        }
        _result.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        _result.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        _result.isTranslate = _cursor.getInt(_cursorIndexOfIsTranslate);
        _result.position = _cursor.getInt(_cursorIndexOfPosition);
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
        _result.extra6 = _cursor.getLong(_cursorIndexOfExtra6);
        _result.extra7 = _cursor.getLong(_cursorIndexOfExtra7);
        _result.extra8 = _cursor.getLong(_cursorIndexOfExtra8);
        _result.extra9 = _cursor.getLong(_cursorIndexOfExtra9);
        _result.extra10 = _cursor.getLong(_cursorIndexOfExtra10);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a Flowable that runs the query on subscription and again after each change to
  // newBudget, emitting the full list each time. Unlike getYearTotal, subItemType is an argument,
  // results are sorted by position, and every match is returned.
  @Override
  public Flowable<List<NewBudgetEntity>> listYearBudget(final String bookId, final int subItemType,
      final int year) {
    // ORDER BY position sets the emission order; rows with equal position come out in an order
    // SQLite chooses.
    final String _sql = "SELECT * FROM newBudget WHERE book_id = ? and subItemType = ? and year = ? and date_type = 3 and is_delete = 0 ORDER BY position";
    // Arguments are bound once here, outside the callable, so every re-run of the query uses the
    // same bookId, subItemType and year.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, subItemType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, year);
    // The table-name array tells Room which table changes trigger a re-query; the false flag means
    // the read does not run inside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"newBudget"}, new Callable<List<NewBudgetEntity>>() {
      @Override
      public List<NewBudgetEntity> call() throws Exception {
        // Runs on every emission, reusing the same bound query object each time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBudgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "budget_id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfDateType = CursorUtil.getColumnIndexOrThrow(_cursor, "date_type");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
          final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
          final int _cursorIndexOfSubItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "subItemType");
          final int _cursorIndexOfSubItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "subItemName");
          final int _cursorIndexOfClassifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "classifyType");
          final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
          final int _cursorIndexOfMemberHeadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "memberHeadUrl");
          final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final int _cursorIndexOfIsTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_translate");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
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
          // An empty result gives an empty list, which is still emitted, so subscribers see an
          // update when the last matching row disappears.
          final List<NewBudgetEntity> _result = new ArrayList<NewBudgetEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewBudgetEntity _item;
            _item = new NewBudgetEntity();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfBudgetId)) {
              _item.budgetId = null;
            } else {
              _item.budgetId = _cursor.getString(_cursorIndexOfBudgetId);
            }
            if (_cursor.isNull(_cursorIndexOfBookId)) {
              _item.bookId = null;
            } else {
              _item.bookId = _cursor.getString(_cursorIndexOfBookId);
            }
            _item.dateType = _cursor.getInt(_cursorIndexOfDateType);
            _item.money = _cursor.getDouble(_cursorIndexOfMoney);
            _item.year = _cursor.getInt(_cursorIndexOfYear);
            _item.month = _cursor.getInt(_cursorIndexOfMonth);
            _item.day = _cursor.getInt(_cursorIndexOfDay);
            _item.weekStart = _cursor.getLong(_cursorIndexOfWeekStart);
            _item.weekEnd = _cursor.getLong(_cursorIndexOfWeekEnd);
            _item.subItemType = _cursor.getInt(_cursorIndexOfSubItemType);
            if (_cursor.isNull(_cursorIndexOfSubItemName)) {
              _item.subItemName = null;
            } else {
              _item.subItemName = _cursor.getString(_cursorIndexOfSubItemName);
            }
            _item.classifyType = _cursor.getInt(_cursorIndexOfClassifyType);
            _item.memberType = _cursor.getInt(_cursorIndexOfMemberType);
            if (_cursor.isNull(_cursorIndexOfMemberHeadUrl)) {
              _item.memberHeadUrl = null;
            } else {
              _item.memberHeadUrl = _cursor.getString(_cursorIndexOfMemberHeadUrl);
            }
            _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
            _item.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            _item.isTranslate = _cursor.getInt(_cursorIndexOfIsTranslate);
            _item.position = _cursor.getInt(_cursorIndexOfPosition);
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
            _item.extra6 = _cursor.getLong(_cursorIndexOfExtra6);
            _item.extra7 = _cursor.getLong(_cursorIndexOfExtra7);
            _item.extra8 = _cursor.getLong(_cursorIndexOfExtra8);
            _item.extra9 = _cursor.getLong(_cursorIndexOfExtra9);
            _item.extra10 = _cursor.getLong(_cursorIndexOfExtra10);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query object must survive for the next
          // invalidation.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this callable is garbage-collected, because the
      // Flowable may re-run it at any point until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Live stream of a book's date_type 2 rows for one subItemType, year and month, excluding
  // soft-deleted rows, sorted by position and re-emitted after each change to newBudget.
  @Override
  public Flowable<List<NewBudgetEntity>> listMonthBudget(final String bookId,
      final int subItemType, final int year, final int month) {
    final String _sql = "SELECT * FROM newBudget WHERE book_id = ? and subItemType = ? and year = ? and month = ? and date_type = 2 and is_delete = 0 ORDER BY position";
    // Four arguments in SQL order: bookId, subItemType, year, month.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, subItemType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, year);
    _argIndex = 4;
    // month is the last placeholder; the values are fixed for the lifetime of the returned
    // Flowable.
    _statement.bindLong(_argIndex, month);
    // Observes the newBudget table, so inserts, deletes and flag updates from any method here
    // cause a fresh query and emission.
    return RxRoom.createFlowable(__db, false, new String[]{"newBudget"}, new Callable<List<NewBudgetEntity>>() {
      @Override
      public List<NewBudgetEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBudgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "budget_id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfDateType = CursorUtil.getColumnIndexOrThrow(_cursor, "date_type");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
          final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
          final int _cursorIndexOfSubItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "subItemType");
          final int _cursorIndexOfSubItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "subItemName");
          final int _cursorIndexOfClassifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "classifyType");
          final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
          final int _cursorIndexOfMemberHeadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "memberHeadUrl");
          final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final int _cursorIndexOfIsTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_translate");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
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
          final List<NewBudgetEntity> _result = new ArrayList<NewBudgetEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewBudgetEntity _item;
            _item = new NewBudgetEntity();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfBudgetId)) {
              _item.budgetId = null;
            } else {
              _item.budgetId = _cursor.getString(_cursorIndexOfBudgetId);
            }
            if (_cursor.isNull(_cursorIndexOfBookId)) {
              _item.bookId = null;
            } else {
              _item.bookId = _cursor.getString(_cursorIndexOfBookId);
            }
            _item.dateType = _cursor.getInt(_cursorIndexOfDateType);
            _item.money = _cursor.getDouble(_cursorIndexOfMoney);
            _item.year = _cursor.getInt(_cursorIndexOfYear);
            _item.month = _cursor.getInt(_cursorIndexOfMonth);
            _item.day = _cursor.getInt(_cursorIndexOfDay);
            _item.weekStart = _cursor.getLong(_cursorIndexOfWeekStart);
            _item.weekEnd = _cursor.getLong(_cursorIndexOfWeekEnd);
            _item.subItemType = _cursor.getInt(_cursorIndexOfSubItemType);
            if (_cursor.isNull(_cursorIndexOfSubItemName)) {
              _item.subItemName = null;
            } else {
              _item.subItemName = _cursor.getString(_cursorIndexOfSubItemName);
            }
            _item.classifyType = _cursor.getInt(_cursorIndexOfClassifyType);
            _item.memberType = _cursor.getInt(_cursorIndexOfMemberType);
            if (_cursor.isNull(_cursorIndexOfMemberHeadUrl)) {
              _item.memberHeadUrl = null;
            } else {
              _item.memberHeadUrl = _cursor.getString(_cursorIndexOfMemberHeadUrl);
            }
            _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
            _item.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            _item.isTranslate = _cursor.getInt(_cursorIndexOfIsTranslate);
            _item.position = _cursor.getInt(_cursorIndexOfPosition);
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
            _item.extra6 = _cursor.getLong(_cursorIndexOfExtra6);
            _item.extra7 = _cursor.getLong(_cursorIndexOfExtra7);
            _item.extra8 = _cursor.getLong(_cursorIndexOfExtra8);
            _item.extra9 = _cursor.getLong(_cursorIndexOfExtra9);
            _item.extra10 = _cursor.getLong(_cursorIndexOfExtra10);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor per run keeps each emission independent of the previous one.
          _cursor.close();
        }
      }

      // Releases the pooled query only once the callable is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Live stream of a book's date_type 1 rows for one subItemType whose weekStart and weekEnd equal
  // the arguments exactly, excluding soft-deleted rows, sorted by position.
  @Override
  public Flowable<List<NewBudgetEntity>> listWeekBudget(final String bookId, final int subItemType,
      final long weekStart, final long weekEnd) {
    final String _sql = "SELECT * FROM newBudget WHERE book_id = ? and subItemType = ? and weekStart = ? and weekEnd = ? and date_type = 1 and is_delete = 0 ORDER BY position";
    // Four arguments: bookId, subItemType, weekStart, weekEnd.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, subItemType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, weekStart);
    _argIndex = 4;
    // weekEnd is the fourth placeholder; both bounds must equal the stored values for a row to be
    // emitted.
    _statement.bindLong(_argIndex, weekEnd);
    // Re-runs whenever newBudget is invalidated, including changes to rows of other books, which
    // then emit an unchanged list.
    return RxRoom.createFlowable(__db, false, new String[]{"newBudget"}, new Callable<List<NewBudgetEntity>>() {
      @Override
      public List<NewBudgetEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBudgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "budget_id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfDateType = CursorUtil.getColumnIndexOrThrow(_cursor, "date_type");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
          final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
          final int _cursorIndexOfSubItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "subItemType");
          final int _cursorIndexOfSubItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "subItemName");
          final int _cursorIndexOfClassifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "classifyType");
          final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
          final int _cursorIndexOfMemberHeadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "memberHeadUrl");
          final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final int _cursorIndexOfIsTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_translate");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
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
          final List<NewBudgetEntity> _result = new ArrayList<NewBudgetEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewBudgetEntity _item;
            _item = new NewBudgetEntity();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfBudgetId)) {
              _item.budgetId = null;
            } else {
              _item.budgetId = _cursor.getString(_cursorIndexOfBudgetId);
            }
            if (_cursor.isNull(_cursorIndexOfBookId)) {
              _item.bookId = null;
            } else {
              _item.bookId = _cursor.getString(_cursorIndexOfBookId);
            }
            _item.dateType = _cursor.getInt(_cursorIndexOfDateType);
            _item.money = _cursor.getDouble(_cursorIndexOfMoney);
            _item.year = _cursor.getInt(_cursorIndexOfYear);
            _item.month = _cursor.getInt(_cursorIndexOfMonth);
            _item.day = _cursor.getInt(_cursorIndexOfDay);
            _item.weekStart = _cursor.getLong(_cursorIndexOfWeekStart);
            _item.weekEnd = _cursor.getLong(_cursorIndexOfWeekEnd);
            _item.subItemType = _cursor.getInt(_cursorIndexOfSubItemType);
            if (_cursor.isNull(_cursorIndexOfSubItemName)) {
              _item.subItemName = null;
            } else {
              _item.subItemName = _cursor.getString(_cursorIndexOfSubItemName);
            }
            _item.classifyType = _cursor.getInt(_cursorIndexOfClassifyType);
            _item.memberType = _cursor.getInt(_cursorIndexOfMemberType);
            if (_cursor.isNull(_cursorIndexOfMemberHeadUrl)) {
              _item.memberHeadUrl = null;
            } else {
              _item.memberHeadUrl = _cursor.getString(_cursorIndexOfMemberHeadUrl);
            }
            _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
            _item.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            _item.isTranslate = _cursor.getInt(_cursorIndexOfIsTranslate);
            _item.position = _cursor.getInt(_cursorIndexOfPosition);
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
            _item.extra6 = _cursor.getLong(_cursorIndexOfExtra6);
            _item.extra7 = _cursor.getLong(_cursorIndexOfExtra7);
            _item.extra8 = _cursor.getLong(_cursorIndexOfExtra8);
            _item.extra9 = _cursor.getLong(_cursorIndexOfExtra9);
            _item.extra10 = _cursor.getLong(_cursorIndexOfExtra10);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The same query object is reused, so only the cursor is closed per emission.
          _cursor.close();
        }
      }

      // Release is tied to garbage collection of the callable rather than to unsubscription.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streaming form of getYearTotal with the same WHERE clause. Instead of the first row or null it
  // emits a list: empty when nothing matches and holding every match when several exist, in the
  // order SQLite returns them.
  @Override
  public Flowable<List<NewBudgetEntity>> getYearTotalFlow(final String bookId, final int year) {
    final String _sql = "SELECT * FROM newBudget WHERE book_id = ? and date_type = 3 and year = ? and subItemType = 0 and is_delete = 0";
    // Two arguments: bookId and year.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, year);
    // Emits again after any change to newBudget, so a soft delete of the year row produces an
    // empty list.
    return RxRoom.createFlowable(__db, false, new String[]{"newBudget"}, new Callable<List<NewBudgetEntity>>() {
      @Override
      public List<NewBudgetEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBudgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "budget_id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfDateType = CursorUtil.getColumnIndexOrThrow(_cursor, "date_type");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
          final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
          final int _cursorIndexOfSubItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "subItemType");
          final int _cursorIndexOfSubItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "subItemName");
          final int _cursorIndexOfClassifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "classifyType");
          final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
          final int _cursorIndexOfMemberHeadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "memberHeadUrl");
          final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final int _cursorIndexOfIsTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_translate");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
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
          final List<NewBudgetEntity> _result = new ArrayList<NewBudgetEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewBudgetEntity _item;
            _item = new NewBudgetEntity();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfBudgetId)) {
              _item.budgetId = null;
            } else {
              _item.budgetId = _cursor.getString(_cursorIndexOfBudgetId);
            }
            if (_cursor.isNull(_cursorIndexOfBookId)) {
              _item.bookId = null;
            } else {
              _item.bookId = _cursor.getString(_cursorIndexOfBookId);
            }
            _item.dateType = _cursor.getInt(_cursorIndexOfDateType);
            _item.money = _cursor.getDouble(_cursorIndexOfMoney);
            _item.year = _cursor.getInt(_cursorIndexOfYear);
            _item.month = _cursor.getInt(_cursorIndexOfMonth);
            _item.day = _cursor.getInt(_cursorIndexOfDay);
            _item.weekStart = _cursor.getLong(_cursorIndexOfWeekStart);
            _item.weekEnd = _cursor.getLong(_cursorIndexOfWeekEnd);
            _item.subItemType = _cursor.getInt(_cursorIndexOfSubItemType);
            if (_cursor.isNull(_cursorIndexOfSubItemName)) {
              _item.subItemName = null;
            } else {
              _item.subItemName = _cursor.getString(_cursorIndexOfSubItemName);
            }
            _item.classifyType = _cursor.getInt(_cursorIndexOfClassifyType);
            _item.memberType = _cursor.getInt(_cursorIndexOfMemberType);
            if (_cursor.isNull(_cursorIndexOfMemberHeadUrl)) {
              _item.memberHeadUrl = null;
            } else {
              _item.memberHeadUrl = _cursor.getString(_cursorIndexOfMemberHeadUrl);
            }
            _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
            _item.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            _item.isTranslate = _cursor.getInt(_cursorIndexOfIsTranslate);
            _item.position = _cursor.getInt(_cursorIndexOfPosition);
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
            _item.extra6 = _cursor.getLong(_cursorIndexOfExtra6);
            _item.extra7 = _cursor.getLong(_cursorIndexOfExtra7);
            _item.extra8 = _cursor.getLong(_cursorIndexOfExtra8);
            _item.extra9 = _cursor.getLong(_cursorIndexOfExtra9);
            _item.extra10 = _cursor.getLong(_cursorIndexOfExtra10);
            _result.add(_item);
          }
          // Returns every matching row, not just the first as getYearTotal does.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streaming form of getMonthTotal: same filter on book, date_type 2, year, month, subItemType 0
  // and is_delete 0, emitting the full list of matches after each change to newBudget.
  @Override
  public Flowable<List<NewBudgetEntity>> getMonthTotalFlow(final String bookId, final int year,
      final int month) {
    final String _sql = "SELECT * FROM newBudget WHERE book_id = ? and date_type = 2 and year = ? and month = ? and subItemType = 0 and is_delete = 0";
    // Three arguments in SQL order: bookId, year, month.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
    // The bound arguments stay fixed across re-queries; a different month needs a new Flowable.
    return RxRoom.createFlowable(__db, false, new String[]{"newBudget"}, new Callable<List<NewBudgetEntity>>() {
      @Override
      public List<NewBudgetEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBudgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "budget_id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfDateType = CursorUtil.getColumnIndexOrThrow(_cursor, "date_type");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
          final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
          final int _cursorIndexOfSubItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "subItemType");
          final int _cursorIndexOfSubItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "subItemName");
          final int _cursorIndexOfClassifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "classifyType");
          final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
          final int _cursorIndexOfMemberHeadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "memberHeadUrl");
          final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final int _cursorIndexOfIsTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_translate");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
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
          final List<NewBudgetEntity> _result = new ArrayList<NewBudgetEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewBudgetEntity _item;
            _item = new NewBudgetEntity();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfBudgetId)) {
              _item.budgetId = null;
            } else {
              _item.budgetId = _cursor.getString(_cursorIndexOfBudgetId);
            }
            if (_cursor.isNull(_cursorIndexOfBookId)) {
              _item.bookId = null;
            } else {
              _item.bookId = _cursor.getString(_cursorIndexOfBookId);
            }
            _item.dateType = _cursor.getInt(_cursorIndexOfDateType);
            _item.money = _cursor.getDouble(_cursorIndexOfMoney);
            _item.year = _cursor.getInt(_cursorIndexOfYear);
            _item.month = _cursor.getInt(_cursorIndexOfMonth);
            _item.day = _cursor.getInt(_cursorIndexOfDay);
            _item.weekStart = _cursor.getLong(_cursorIndexOfWeekStart);
            _item.weekEnd = _cursor.getLong(_cursorIndexOfWeekEnd);
            _item.subItemType = _cursor.getInt(_cursorIndexOfSubItemType);
            if (_cursor.isNull(_cursorIndexOfSubItemName)) {
              _item.subItemName = null;
            } else {
              _item.subItemName = _cursor.getString(_cursorIndexOfSubItemName);
            }
            _item.classifyType = _cursor.getInt(_cursorIndexOfClassifyType);
            _item.memberType = _cursor.getInt(_cursorIndexOfMemberType);
            if (_cursor.isNull(_cursorIndexOfMemberHeadUrl)) {
              _item.memberHeadUrl = null;
            } else {
              _item.memberHeadUrl = _cursor.getString(_cursorIndexOfMemberHeadUrl);
            }
            _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
            _item.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            _item.isTranslate = _cursor.getInt(_cursorIndexOfIsTranslate);
            _item.position = _cursor.getInt(_cursorIndexOfPosition);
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
            _item.extra6 = _cursor.getLong(_cursorIndexOfExtra6);
            _item.extra7 = _cursor.getLong(_cursorIndexOfExtra7);
            _item.extra8 = _cursor.getLong(_cursorIndexOfExtra8);
            _item.extra9 = _cursor.getLong(_cursorIndexOfExtra9);
            _item.extra10 = _cursor.getLong(_cursorIndexOfExtra10);
            _result.add(_item);
          }
          // An empty list here means no month row exists for the bound book, year and month.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query object when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streaming form of getWeekTotal: same exact match on weekStart and weekEnd with date_type 1,
  // subItemType 0 and is_delete 0, emitting every match as a list.
  @Override
  public Flowable<List<NewBudgetEntity>> getWeekTotalFlow(final String bookId, final long weekStart,
      final long weekEnd) {
    final String _sql = "SELECT * FROM newBudget WHERE  book_id = ? and date_type = 1 and weekStart = ? and weekEnd = ? and subItemType = 0 and is_delete = 0";
    // Three arguments: bookId, weekStart, weekEnd.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, weekStart);
    _argIndex = 3;
    _statement.bindLong(_argIndex, weekEnd);
    // Re-queries after each change to newBudget, so soft-deleting the week row yields an empty
    // emission.
    return RxRoom.createFlowable(__db, false, new String[]{"newBudget"}, new Callable<List<NewBudgetEntity>>() {
      @Override
      public List<NewBudgetEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBudgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "budget_id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfDateType = CursorUtil.getColumnIndexOrThrow(_cursor, "date_type");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
          final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
          final int _cursorIndexOfSubItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "subItemType");
          final int _cursorIndexOfSubItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "subItemName");
          final int _cursorIndexOfClassifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "classifyType");
          final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
          final int _cursorIndexOfMemberHeadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "memberHeadUrl");
          final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final int _cursorIndexOfIsTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_translate");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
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
          final List<NewBudgetEntity> _result = new ArrayList<NewBudgetEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewBudgetEntity _item;
            _item = new NewBudgetEntity();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfBudgetId)) {
              _item.budgetId = null;
            } else {
              _item.budgetId = _cursor.getString(_cursorIndexOfBudgetId);
            }
            if (_cursor.isNull(_cursorIndexOfBookId)) {
              _item.bookId = null;
            } else {
              _item.bookId = _cursor.getString(_cursorIndexOfBookId);
            }
            _item.dateType = _cursor.getInt(_cursorIndexOfDateType);
            _item.money = _cursor.getDouble(_cursorIndexOfMoney);
            _item.year = _cursor.getInt(_cursorIndexOfYear);
            _item.month = _cursor.getInt(_cursorIndexOfMonth);
            _item.day = _cursor.getInt(_cursorIndexOfDay);
            _item.weekStart = _cursor.getLong(_cursorIndexOfWeekStart);
            _item.weekEnd = _cursor.getLong(_cursorIndexOfWeekEnd);
            _item.subItemType = _cursor.getInt(_cursorIndexOfSubItemType);
            if (_cursor.isNull(_cursorIndexOfSubItemName)) {
              _item.subItemName = null;
            } else {
              _item.subItemName = _cursor.getString(_cursorIndexOfSubItemName);
            }
            _item.classifyType = _cursor.getInt(_cursorIndexOfClassifyType);
            _item.memberType = _cursor.getInt(_cursorIndexOfMemberType);
            if (_cursor.isNull(_cursorIndexOfMemberHeadUrl)) {
              _item.memberHeadUrl = null;
            } else {
              _item.memberHeadUrl = _cursor.getString(_cursorIndexOfMemberHeadUrl);
            }
            _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
            _item.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            _item.isTranslate = _cursor.getInt(_cursorIndexOfIsTranslate);
            _item.position = _cursor.getInt(_cursorIndexOfPosition);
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
            _item.extra6 = _cursor.getLong(_cursorIndexOfExtra6);
            _item.extra7 = _cursor.getLong(_cursorIndexOfExtra7);
            _item.extra8 = _cursor.getLong(_cursorIndexOfExtra8);
            _item.extra9 = _cursor.getLong(_cursorIndexOfExtra9);
            _item.extra10 = _cursor.getLong(_cursorIndexOfExtra10);
            _result.add(_item);
          }
          // Holds all matches; with no match the list is empty and still emitted.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is returned to the pool only on garbage collection of this callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts rows with is_backup 0 regardless of is_delete, so soft-deleted rows are included.
  // Example: two live unsynced rows plus one soft-deleted row give 3, while countUnBackUpNotDelete
  // gives 2 for the same table.
  @Override
  public int countUnBackUp() {
    // count(id) counts rows whose id is not NULL.
    final String _sql = "SELECT count(id) FROM newBudget WHERE is_backup = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate count always yields one row, so the else branch returning 0 is a fallback
      // that the count query does not reach.
      if(_cursor.moveToFirst()) {
        // Column 0 holds the count, the only column selected.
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

  // Counts only live rows with is_backup 0, the same rows listBudgetUnBackUp returns; the
  // lowercase table name refers to the same table.
  @Override
  public int countUnBackUpNotDelete() {
    final String _sql = "SELECT count(id) FROM newbudget WHERE is_backup = 0 AND is_delete = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // As with countUnBackUp, the single aggregate row is always present; 0 means no row matched.
      if(_cursor.moveToFirst()) {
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

  // Removes every row of every book, synced or not, in one transaction; nothing is soft-deleted,
  // so afterwards listBudgetNeedDelete returns an empty list too.
  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      // The affected row count is discarded; an empty table simply deletes nothing and commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  // Removes only rows whose is_translate is 1, in one transaction; rows with any other value stay.
  @Override
  public void clearTranslateData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTranslateData.acquire();
    __db.beginTransaction();
    try {
      // A hard delete, so removed rows do not appear in listBudgetNeedDelete.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTranslateData.release(_stmt);
    }
  }

  // Returns an empty list because every mapped column is a primitive or a String and needs no type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
