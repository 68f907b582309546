/*
 * Reads and writes the recycle_bin table of a Room database, turning each DAO call into fixed or
 * list-sized SQL on RecycleBinEntity rows. Every write runs its statement inside a database
 * transaction, so a failed statement rolls back before the exception reaches the caller; four of
 * the writes return a Completable that does nothing until subscribed. Rows leave view in two ways:
 * soft deletion sets is_delete to 1 and keeps the row, while hard deletion removes it. Most reads
 * filter on is_delete = 0. The is_backup flag is cleared by book moves, reassignments and
 * book-info updates, and set again by markAllBackedUp and markBackedUpByIds.
 */
package app.backup;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import io.reactivex.Completable;
import io.reactivex.Flowable;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecycleBinDao extends BaseRecycleBinDao {
  // The one database behind every statement, query and transaction here. Transactions begun on it
  // nest, so the insertAll, replaceAll, updateAll and removeAll wrappers also join any transaction
  // a caller already holds, and only the outermost end commits or rolls back.
  private final RoomDatabase __db;

  // Writes whole RecycleBinEntity rows with INSERT OR REPLACE; insertOne and insertEntities both go
  // through it.
  private final EntityInsertionAdapter<RecycleBinEntity> __insertionAdapterOfBillItem;

  // Matches on id alone, so no other field of a RecycleBinEntity passed to deleteEntities decides which
  // row is removed.
  private final EntityDeletionOrUpdateAdapter<RecycleBinEntity> __deletionAdapterOfBillItem;

  // Each SharedSQLiteStatement field below holds one fixed SQL text set in the constructor. Each method that uses one
  // takes its statement with acquire() and calls release with it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfMoveBookToRecycle;

  // Used only by reassignBook; its first placeholder is the new book id and its second the old
  // one, the reverse of the Java parameter order.
  private final SharedSQLiteStatement __preparedStmtOfReassignBook;

  // Used only by deleteByClassifyBills; removes rows of every recycle_bin_type that match the
  // three keys.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByClassify;

  // Used only by deleteClassifyBills; same keys as the field above, but limited to
  // recycle_bin_type 3 or 4.
  private final SharedSQLiteStatement __preparedStmtOfDeleteClassifyBills;

  // Used only by softDeleteClassifyBills; the soft counterpart of the field above.
  private final SharedSQLiteStatement __preparedStmtOfSoftDeleteClassifyBills;

  // Used only by updateBookInfo, which acquires it inside the Completable's call rather than when
  // the Completable is built.
  private final SharedSQLiteStatement __preparedStmtOfUpdateBookInfo;

  // Used only by deleteAll; the statement takes no arguments.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Used only by markAllBackedUp; the statement takes no arguments.
  private final SharedSQLiteStatement __preparedStmtOfMarkAllBackedUp;

  // Used only by deleteByRecycleId, which matches the string recycle_bin_id rather than the
  // integer id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRecycleId;

  // Used only by softDeleteBefore, acquired per subscription inside its Callable.
  private final SharedSQLiteStatement __preparedStmtOfSoftDeleteBefore;

  // Used only by deleteBefore, acquired per subscription inside its Callable.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  // Used only by softDeleteByClassify; it differs from the field for softDeleteClassifyBills by
  // having no recycle_bin_type filter.
  private final SharedSQLiteStatement __preparedStmtOfSoftDeleteByClassify;

  // Builds the two entity adapters and the twelve shared statements. Each holds only SQL text
  // here; Room compiles a statement when it is first acquired, and on a later acquire returns the
  // cached one, or a fresh one if the cached one is still in use elsewhere.
  public RecycleBinDao(RoomDatabase __db) {
    this.__db = __db;
    // One statement is compiled for the adapter and rebound for each entity. The column list in
    // createQuery and the indexes in bind must stay in step: index n in bind fills the n-th column
    // named in the INSERT.
    this.__insertionAdapterOfBillItem = new EntityInsertionAdapter<RecycleBinEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid; any other id
        // is written as given, and with OR REPLACE an existing row with that id is deleted and
        // rewritten. For example, an entity with id 0 becomes a new row, while one with id 42
        // overwrites row 42 completely, including every column not set on the entity.
        return "INSERT OR REPLACE INTO `recycle_bin` (`id`,`recycle_bin_id`,`recycle_bin_type`,`book_name`,`book_cover`,`classify_data_type`,`book_id`,`remarks`,`bill_type`,`classify_type`,`classify_name`,`bill_money`,`bill_tag`,`bill_member`,`bill_single_image`,`property_id`,`property_group_id`,`happen_date`,`create_date`,`create_date_two`,`is_backup`,`is_delete`,`book_in_recycle`,`extra1`,`extra2`,`extra3`,`extra4`,`extra5`,`extra6`,`extra7`,`extra8`,`extra9`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecycleBinEntity value) {
        // Index 1 receives the raw id; the nullif in the SQL, not this code, decides whether it is
        // treated as new.
        stmt.bindLong(1, value.id);
        // Every nullable String column is bound through this if/else because Android's bindString
        // throws on a null value; bindNull stores SQL NULL, which the reading methods map back to
        // a null field.
        if (value.recycleBinId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.recycleBinId);
        }
        stmt.bindLong(3, value.recycleBinType);
        if (value.bookName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.bookName);
        }
        stmt.bindLong(5, value.bookCover);
        stmt.bindLong(6, value.classifyDataType);
        if (value.bookId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.bookId);
        }
        if (value.remarks == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.remarks);
        }
        stmt.bindLong(9, value.billType);
        stmt.bindLong(10, value.classifyType);
        if (value.classifyName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.classifyName);
        }
        // The amount is stored as a floating-point REAL, so sums and comparisons over bill_money
        // carry double rounding.
        stmt.bindDouble(12, value.billMoney);
        if (value.billTag == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.billTag);
        }
        if (value.billMember == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.billMember);
        }
        if (value.billSingleImage == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.billSingleImage);
        }
        if (value.propertyId == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.propertyId);
        }
        if (value.propertyGroupId == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.propertyGroupId);
        }
        // The three time columns are bound as longs; softDeleteBefore and deleteBefore compare
        // only create_date_two against their cutoff.
        stmt.bindLong(18, value.happenDate);
        stmt.bindLong(19, value.createDate);
        stmt.bindLong(20, value.createDateTwo);
        // The three status flags are plain integers; the SQL in this class only ever compares them
        // with 0 and 1.
        stmt.bindLong(21, value.isBackup);
        stmt.bindLong(22, value.isDelete);
        stmt.bindLong(23, value.bookInRecycle);
        if (value.extra1 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.extra1);
        }
        if (value.extra2 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.extra2);
        }
        if (value.extra3 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.extra3);
        }
        if (value.extra4 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.extra4);
        }
        if (value.extra5 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.extra5);
        }
        // extra6 to extra9 are bound with bindLong and no null branch, unlike extra1 to extra5,
        // and are read back with getLong or getInt.
        stmt.bindLong(29, value.extra6);
        stmt.bindLong(30, value.extra7);
        stmt.bindLong(31, value.extra8);
        stmt.bindLong(32, value.extra9);
      }
    };
    // Used by deleteEntities; each entity passed in runs this statement once.
    this.__deletionAdapterOfBillItem = new EntityDeletionOrUpdateAdapter<RecycleBinEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `recycle_bin` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecycleBinEntity value) {
        // Because inserts here turn id 0 into NULL, no row written by this class carries id 0, so
        // deleting an entity whose id is still 0 removes nothing.
        stmt.bindLong(1, value.id);
      }
    };
    this.__preparedStmtOfMoveBookToRecycle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flags rows of type 1 or 3 that are not soft-deleted; is_backup is reset so they count as
        // changed again. Setting book_in_recycle to 1 hides them from observeByType and
        // observeCountByType, which both require book_in_recycle = 0.
        final String _query = "UPDATE recycle_bin SET book_in_recycle = 1,is_backup = 0 WHERE book_id = ? AND (recycle_bin_type = 1 OR recycle_bin_type = 3) AND is_delete = 0";
        return _query;
      }
    };
    this.__preparedStmtOfReassignBook = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite column names are case-insensitive, so is_backUp refers to the same is_backup
        // column. Setting book_in_recycle back to 0 makes rows hidden by moveBookToRecycle visible
        // again under the new book id.
        final String _query = "UPDATE recycle_bin SET book_id = ?,is_backUp = 0,book_in_recycle = 0 WHERE book_id = ? AND is_delete = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByClassify = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No recycle_bin_type or is_delete filter, so soft-deleted rows of every type with these
        // keys are removed too.
        final String _query = "DELETE FROM recycle_bin WHERE classify_name = ? AND bill_type = ? AND book_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteClassifyBills = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Limited to recycle_bin_type 3 or 4; rows of other types with the same keys survive.
        final String _query = "DELETE FROM recycle_bin WHERE classify_name = ? AND bill_type = ? AND book_id = ? AND (recycle_bin_type = 3 OR recycle_bin_type = 4)";
        return _query;
      }
    };
    this.__preparedStmtOfSoftDeleteClassifyBills = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The is_delete = 0 guard leaves rows that are already soft-deleted untouched.
        final String _query = "UPDATE recycle_bin SET is_delete = 1 WHERE classify_name = ? AND bill_type = ? AND book_id = ? AND is_delete = 0 AND (recycle_bin_type = 3 OR recycle_bin_type = 4)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBookInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No is_delete filter: soft-deleted rows of the book also get the new name and cover and
        // have is_backup cleared.
        final String _query = "UPDATE recycle_bin SET book_name = ?,book_cover = ?,is_backup = 0 WHERE book_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM recycle_bin";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllBackedUp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Soft-deleted rows keep is_backup 0. Example: 3 live and 2 soft-deleted rows, all with
        // is_backup 0; afterwards countNotBackedUp gives 2 and countNotBackedUpNotDeleted gives 0.
        final String _query = "UPDATE recycle_bin SET is_backup = 1 WHERE is_delete = 0 and is_backup = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByRecycleId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row whose recycle_bin_id equals the argument is removed, whatever its is_delete or
        // type.
        final String _query = "DELETE FROM recycle_bin WHERE recycle_bin_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSoftDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bound is inclusive: with date 1000, a row whose create_date_two is exactly 1000 is
        // soft-deleted along with all earlier ones.
        final String _query = "UPDATE recycle_bin SET is_delete = 1 WHERE create_date_two <= ? AND is_delete = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Also inclusive, and with no is_delete filter, so rows already soft-deleted before the
        // cutoff are removed as well.
        final String _query = "DELETE FROM recycle_bin WHERE create_date_two <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfSoftDeleteByClassify = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches rows of every recycle_bin_type with these three keys; softDeleteClassifyBills is
        // the variant limited to types 3 and 4.
        final String _query = "UPDATE recycle_bin set is_delete = 1 WHERE classify_name = ? AND bill_type = ? AND book_id = ? AND is_delete = 0";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are listed: every RecycleBinEntity field is bound and read as a long, int, double
    // or String.
    return Collections.emptyList();
  }

  @Override
  public void moveBookToRecycle(final String bookId) {
    // Room's guard that throws if this blocking call is made on a thread where a coroutine-based
    // transaction is suspended.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMoveBookToRecycle.acquire();
    int _argIndex = 1;
    // A null bookId binds NULL, and book_id = NULL is never true in SQL, so a null argument
    // updates no rows.
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    // The transaction begins only after binding. If executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back. The count of
    // changed rows is not passed back to the caller.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The f call sits in finally next to endTransaction, so it runs on both the success and the
      // failure path. Every use of a SharedSQLiteStatement statement in this class keeps this acquire()/release() pairing.
      __preparedStmtOfMoveBookToRecycle.release(_stmt);
    }
  }

  // Deferred soft delete by cutoff. Each subscription runs call() again, so subscribing twice
  // issues the update twice; the second run changes nothing because of the is_delete = 0 guard.
  // The work runs on whatever thread subscribes unless the caller picks a scheduler.
  @Override
  public Completable softDeleteBefore(final long date) {
    // Nothing is bound or written until call() runs; softDeleteBefore itself only hands the
    // Callable to Completable.O.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired inside call(), so one subscription's acquire and release pair
        // never spans another's.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSoftDeleteBefore.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, date);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSoftDeleteBefore.release(_stmt);
        }
      }
    });
  }

  // The SQL grows with the list. For ids a, b and c, appendPlaceholders writes "?,?,?", giving ...
  // book_id in (?,?,?) AND is_delete = 0, and the loop binds a, b and c to indexes 1 to 3. An
  // empty list yields in (), which SQLite accepts and which matches nothing.
  @Override
  public void softDeleteByBookIds(final java.util.List<String> bookIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE recycle_bin set is_delete = 1 WHERE book_id in (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND is_delete = 0");
    final String _sql = _stringBuilder.toString();
    // Compiled on every call rather than held in a SharedSQLiteStatement field, because the SQL text changes with the
    // list length. A null list throws at size() before anything is compiled. Each element becomes
    // its own host parameter, and SQLite caps how many one statement may hold, so a very long list
    // fails here.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : bookIds) {
      // A null element binds NULL, which no IN comparison matches, so it takes a slot but affects
      // no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All three keys must match and the row must not already be soft-deleted. billType is an int
  // bound as a long, so it compares numerically with bill_type.
  @Override
  public void softDeleteByClassify(final String classifyName, final int billType,
      final String bookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSoftDeleteByClassify.acquire();
    int _argIndex = 1;
    if (classifyName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, classifyName);
    }
    // The indexes are set outright to follow the placeholder order classify_name, bill_type,
    // book_id; reordering the WHERE clause would require changing these numbers too.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, billType);
    _argIndex = 3;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSoftDeleteByClassify.release(_stmt);
    }
  }

  // Same list-sized pattern as softDeleteByBookIds, but matched on the string recycle_bin_id, so
  // the caller passes those ids and not the integer ids.
  @Override
  public void softDeleteByRecycleIds(final java.util.List<String> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE recycle_bin set is_delete = 1 WHERE recycle_bin_id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND is_delete = 0");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No arguments are bound. The update only covers rows that are live and still flagged 0, so rows
  // already at 1 are not rewritten.
  @Override
  public void markAllBackedUp() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllBackedUp.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAllBackedUp.release(_stmt);
    }
  }

  // Removes every row, soft-deleted or not, in one statement; if it fails, the table is left as it
  // was.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // The query is acquired and bound once, here, and the Callable reruns it on each emission, so
  // the bound type is fixed for the life of the Flowable. Rows hidden by book_in_recycle = 1 or
  // is_delete = 1 are not counted.
  @Override
  public Flowable<Integer> observeCountByType(final int type) {
    final String _sql = "SELECT count(id) FROM recycle_bin WHERE recycle_bin_type = ? and is_delete = 0 and book_in_recycle = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    // The table array names recycle_bin so any committed write to that table triggers a new count;
    // false means each rerun is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"recycle_bin"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // A count query returns one row even when nothing matches, so the usual empty result is
          // 0; null comes only from the branches with no row or a NULL value.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is given back only when this Callable is finalized, because every
      // emission of the Flowable reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Counts every row with is_backup 0, soft-deleted rows included, so it is at least as large as
  // countNotBackedUpNotDeleted. The query and cursor are closed in finally even if reading throws.
  @Override
  public int countNotBackedUp() {
    final String _sql = "SELECT count(id) FROM recycle_bin WHERE is_backup = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  // Counts only live rows still flagged 0, the same filter findNotBackedUp uses, so at a given
  // moment the two agree on size.
  @Override
  public int countNotBackedUpNotDeleted() {
    final String _sql = "SELECT count(id) FROM recycle_bin WHERE is_backup = 0 AND is_delete = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  // Deferred hard delete; nothing runs until subscription, and each subscription runs the delete
  // again.
  @Override
  public Completable deleteBefore(final long date) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, date);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteBefore.release(_stmt);
        }
      }
    });
  }

  // Hard-deletes only rows of type 0 or 2 for the given books. deleteAllByBookIds drops the type
  // filter, and softDeleteNormalByBookIds is the soft version of this one.
  @Override
  public void deleteByBookIds(final java.util.List<String> bookIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM recycle_bin WHERE book_id in (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND (recycle_bin_type = 0 OR recycle_bin_type = 2)");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : bookIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Whatever super.insertAll writes through this database commits or rolls back as one unit; if it
  // throws, setTransactionSuccessful is skipped and the whole batch is undone.
  @Override
  public void insertAll(final java.util.List<RecycleBinEntity> items) {
    __db.beginTransaction();
    try {
      super.insertAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same wrapping as insertAll, applied to super.replaceAll.
  @Override
  public void replaceAll(final java.util.List<RecycleBinEntity> items) {
    __db.beginTransaction();
    try {
      super.replaceAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No recycle_bin_type or is_delete filter: every row of the listed books is removed. An empty
  // list produces in () and removes nothing.
  @Override
  public void deleteAllByBookIds(final java.util.List<String> bookIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM recycle_bin WHERE book_id in (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : bookIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Despite the name, this method uses the statement with no type filter; deleteClassifyBills is
  // the one limited to types 3 and 4.
  @Override
  public void deleteByClassifyBills(final String classifyName, final int billType,
      final String bookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByClassify.acquire();
    int _argIndex = 1;
    if (classifyName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, classifyName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, billType);
    _argIndex = 3;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByClassify.release(_stmt);
    }
  }

  // Hard-deletes matching rows of type 3 or 4 only, whether soft-deleted or not.
  @Override
  public void deleteClassifyBills(final String classifyName, final int billType,
      final String bookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteClassifyBills.acquire();
    int _argIndex = 1;
    if (classifyName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, classifyName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, billType);
    _argIndex = 3;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteClassifyBills.release(_stmt);
    }
  }

  // Each row is deleted by its id alone, and all of them run in one transaction, so a failure
  // part-way leaves every row in place. An empty list does nothing.
  @Override
  public void deleteEntities(final java.util.List<RecycleBinEntity> rows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBillItem.handleMultiple(rows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByRecycleId(final String recycleBinId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRecycleId.acquire();
    int _argIndex = 1;
    if (recycleBinId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, recycleBinId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByRecycleId.release(_stmt);
    }
  }

  // Deferred single insert through the INSERT OR REPLACE adapter; an id of 0 gets a new rowid,
  // which is not written back to the entity or returned.
  @Override
  public Completable insertOne(final RecycleBinEntity item) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBillItem.insert(item);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Inserts the whole list in one transaction, so either every row is written or none is; later
  // rows with the same id replace earlier ones in list order.
  @Override
  public void insertEntities(final java.util.List<RecycleBinEntity> rows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBillItem.insert(rows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns live rows of type 2 for one book. With no ORDER BY, SQLite picks the row order. The
  // result is a new list, empty rather than null when nothing matches; a null bookId matches
  // nothing.
  @Override
  public java.util.List<RecycleBinEntity> findByBookId(final String bookId) {
    final String _sql = "SELECT * FROM recycle_bin WHERE book_id = ? AND recycle_bin_type = 2 AND is_delete = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query and reused for every row; a missing
      // column throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecycleBinId = CursorUtil.getColumnIndexOrThrow(_cursor, "recycle_bin_id");
      final int _cursorIndexOfRecycleBinType = CursorUtil.getColumnIndexOrThrow(_cursor, "recycle_bin_type");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
      final int _cursorIndexOfBookCover = CursorUtil.getColumnIndexOrThrow(_cursor, "book_cover");
      final int _cursorIndexOfClassifyDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "classify_data_type");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfBillType = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_type");
      final int _cursorIndexOfClassifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "classify_type");
      final int _cursorIndexOfClassifyName = CursorUtil.getColumnIndexOrThrow(_cursor, "classify_name");
      final int _cursorIndexOfBillMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_money");
      final int _cursorIndexOfBillTag = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_tag");
      final int _cursorIndexOfBillMember = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_member");
      final int _cursorIndexOfBillSingleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_single_image");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
      final int _cursorIndexOfPropertyGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_group_id");
      final int _cursorIndexOfHappenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "happen_date");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfCreateDateTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date_two");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfBookInRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "book_in_recycle");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
      final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
      final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
      final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
      final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
      // getCount sizes the list up front to the number of matching rows.
      final java.util.List<RecycleBinEntity> _result = new ArrayList<RecycleBinEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecycleBinEntity _item;
        _item = new RecycleBinEntity();
        // Numeric columns are read directly and a NULL in one reads as 0 on Android cursors;
        // String columns go through isNull so NULL stays null.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfRecycleBinId)) {
          _item.recycleBinId = null;
        } else {
          _item.recycleBinId = _cursor.getString(_cursorIndexOfRecycleBinId);
        }
        _item.recycleBinType = _cursor.getInt(_cursorIndexOfRecycleBinType);
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _item.bookName = null;
        } else {
          _item.bookName = _cursor.getString(_cursorIndexOfBookName);
        }
        _item.bookCover = _cursor.getInt(_cursorIndexOfBookCover);
        _item.classifyDataType = _cursor.getInt(_cursorIndexOfClassifyDataType);
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.bookId = null;
        } else {
          _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _item.remarks = null;
        } else {
          _item.remarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        _item.billType = _cursor.getInt(_cursorIndexOfBillType);
        _item.classifyType = _cursor.getInt(_cursorIndexOfClassifyType);
        if (_cursor.isNull(_cursorIndexOfClassifyName)) {
          _item.classifyName = null;
        } else {
          _item.classifyName = _cursor.getString(_cursorIndexOfClassifyName);
        }
        _item.billMoney = _cursor.getDouble(_cursorIndexOfBillMoney);
        if (_cursor.isNull(_cursorIndexOfBillTag)) {
          _item.billTag = null;
        } else {
          _item.billTag = _cursor.getString(_cursorIndexOfBillTag);
        }
        if (_cursor.isNull(_cursorIndexOfBillMember)) {
          _item.billMember = null;
        } else {
          _item.billMember = _cursor.getString(_cursorIndexOfBillMember);
        }
        if (_cursor.isNull(_cursorIndexOfBillSingleImage)) {
          _item.billSingleImage = null;
        } else {
          _item.billSingleImage = _cursor.getString(_cursorIndexOfBillSingleImage);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyId)) {
          _item.propertyId = null;
        } else {
          _item.propertyId = _cursor.getString(_cursorIndexOfPropertyId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyGroupId)) {
          _item.propertyGroupId = null;
        } else {
          _item.propertyGroupId = _cursor.getString(_cursorIndexOfPropertyGroupId);
        }
        _item.happenDate = _cursor.getLong(_cursorIndexOfHappenDate);
        _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.createDateTwo = _cursor.getLong(_cursorIndexOfCreateDateTwo);
        _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        _item.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        _item.bookInRecycle = _cursor.getInt(_cursorIndexOfBookInRecycle);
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
        _item.extra8 = _cursor.getInt(_cursorIndexOfExtra8);
        _item.extra9 = _cursor.getInt(_cursorIndexOfExtra9);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns only rows of type 4, although deleteClassifyBills and softDeleteClassifyBills act on
  // types 3 and 4 with the same keys. Row order is not defined, and a null key matches nothing.
  @Override
  public java.util.List<RecycleBinEntity> findClassifyBills(final String classifyName, final int billType,
      final String bookId) {
    final String _sql = "SELECT * FROM recycle_bin WHERE classify_name = ? AND bill_type = ? AND book_id = ? AND recycle_bin_type = 4 AND is_delete = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (classifyName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classifyName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, billType);
    _argIndex = 3;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecycleBinId = CursorUtil.getColumnIndexOrThrow(_cursor, "recycle_bin_id");
      final int _cursorIndexOfRecycleBinType = CursorUtil.getColumnIndexOrThrow(_cursor, "recycle_bin_type");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
      final int _cursorIndexOfBookCover = CursorUtil.getColumnIndexOrThrow(_cursor, "book_cover");
      final int _cursorIndexOfClassifyDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "classify_data_type");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfBillType = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_type");
      final int _cursorIndexOfClassifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "classify_type");
      final int _cursorIndexOfClassifyName = CursorUtil.getColumnIndexOrThrow(_cursor, "classify_name");
      final int _cursorIndexOfBillMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_money");
      final int _cursorIndexOfBillTag = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_tag");
      final int _cursorIndexOfBillMember = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_member");
      final int _cursorIndexOfBillSingleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_single_image");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
      final int _cursorIndexOfPropertyGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_group_id");
      final int _cursorIndexOfHappenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "happen_date");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfCreateDateTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date_two");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfBookInRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "book_in_recycle");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
      final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
      final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
      final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
      final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
      final java.util.List<RecycleBinEntity> _result = new ArrayList<RecycleBinEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecycleBinEntity _item;
        _item = new RecycleBinEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfRecycleBinId)) {
          _item.recycleBinId = null;
        } else {
          _item.recycleBinId = _cursor.getString(_cursorIndexOfRecycleBinId);
        }
        _item.recycleBinType = _cursor.getInt(_cursorIndexOfRecycleBinType);
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _item.bookName = null;
        } else {
          _item.bookName = _cursor.getString(_cursorIndexOfBookName);
        }
        _item.bookCover = _cursor.getInt(_cursorIndexOfBookCover);
        _item.classifyDataType = _cursor.getInt(_cursorIndexOfClassifyDataType);
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.bookId = null;
        } else {
          _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _item.remarks = null;
        } else {
          _item.remarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        _item.billType = _cursor.getInt(_cursorIndexOfBillType);
        _item.classifyType = _cursor.getInt(_cursorIndexOfClassifyType);
        if (_cursor.isNull(_cursorIndexOfClassifyName)) {
          _item.classifyName = null;
        } else {
          _item.classifyName = _cursor.getString(_cursorIndexOfClassifyName);
        }
        _item.billMoney = _cursor.getDouble(_cursorIndexOfBillMoney);
        if (_cursor.isNull(_cursorIndexOfBillTag)) {
          _item.billTag = null;
        } else {
          _item.billTag = _cursor.getString(_cursorIndexOfBillTag);
        }
        if (_cursor.isNull(_cursorIndexOfBillMember)) {
          _item.billMember = null;
        } else {
          _item.billMember = _cursor.getString(_cursorIndexOfBillMember);
        }
        if (_cursor.isNull(_cursorIndexOfBillSingleImage)) {
          _item.billSingleImage = null;
        } else {
          _item.billSingleImage = _cursor.getString(_cursorIndexOfBillSingleImage);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyId)) {
          _item.propertyId = null;
        } else {
          _item.propertyId = _cursor.getString(_cursorIndexOfPropertyId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyGroupId)) {
          _item.propertyGroupId = null;
        } else {
          _item.propertyGroupId = _cursor.getString(_cursorIndexOfPropertyGroupId);
        }
        _item.happenDate = _cursor.getLong(_cursorIndexOfHappenDate);
        _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.createDateTwo = _cursor.getLong(_cursorIndexOfCreateDateTwo);
        _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        _item.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        _item.bookInRecycle = _cursor.getInt(_cursorIndexOfBookInRecycle);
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
        _item.extra8 = _cursor.getInt(_cursorIndexOfExtra8);
        _item.extra9 = _cursor.getInt(_cursorIndexOfExtra9);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every soft-deleted row of any type, whatever its book_in_recycle or is_backup value;
  // hard-deleted rows are gone and never appear.
  @Override
  public java.util.List<RecycleBinEntity> findDeleted() {
    final String _sql = "SELECT * FROM recycle_bin WHERE is_delete = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecycleBinId = CursorUtil.getColumnIndexOrThrow(_cursor, "recycle_bin_id");
      final int _cursorIndexOfRecycleBinType = CursorUtil.getColumnIndexOrThrow(_cursor, "recycle_bin_type");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
      final int _cursorIndexOfBookCover = CursorUtil.getColumnIndexOrThrow(_cursor, "book_cover");
      final int _cursorIndexOfClassifyDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "classify_data_type");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfBillType = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_type");
      final int _cursorIndexOfClassifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "classify_type");
      final int _cursorIndexOfClassifyName = CursorUtil.getColumnIndexOrThrow(_cursor, "classify_name");
      final int _cursorIndexOfBillMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_money");
      final int _cursorIndexOfBillTag = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_tag");
      final int _cursorIndexOfBillMember = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_member");
      final int _cursorIndexOfBillSingleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_single_image");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
      final int _cursorIndexOfPropertyGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_group_id");
      final int _cursorIndexOfHappenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "happen_date");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfCreateDateTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date_two");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfBookInRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "book_in_recycle");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
      final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
      final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
      final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
      final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
      final java.util.List<RecycleBinEntity> _result = new ArrayList<RecycleBinEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecycleBinEntity _item;
        _item = new RecycleBinEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfRecycleBinId)) {
          _item.recycleBinId = null;
        } else {
          _item.recycleBinId = _cursor.getString(_cursorIndexOfRecycleBinId);
        }
        _item.recycleBinType = _cursor.getInt(_cursorIndexOfRecycleBinType);
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _item.bookName = null;
        } else {
          _item.bookName = _cursor.getString(_cursorIndexOfBookName);
        }
        _item.bookCover = _cursor.getInt(_cursorIndexOfBookCover);
        _item.classifyDataType = _cursor.getInt(_cursorIndexOfClassifyDataType);
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.bookId = null;
        } else {
          _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _item.remarks = null;
        } else {
          _item.remarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        _item.billType = _cursor.getInt(_cursorIndexOfBillType);
        _item.classifyType = _cursor.getInt(_cursorIndexOfClassifyType);
        if (_cursor.isNull(_cursorIndexOfClassifyName)) {
          _item.classifyName = null;
        } else {
          _item.classifyName = _cursor.getString(_cursorIndexOfClassifyName);
        }
        _item.billMoney = _cursor.getDouble(_cursorIndexOfBillMoney);
        if (_cursor.isNull(_cursorIndexOfBillTag)) {
          _item.billTag = null;
        } else {
          _item.billTag = _cursor.getString(_cursorIndexOfBillTag);
        }
        if (_cursor.isNull(_cursorIndexOfBillMember)) {
          _item.billMember = null;
        } else {
          _item.billMember = _cursor.getString(_cursorIndexOfBillMember);
        }
        if (_cursor.isNull(_cursorIndexOfBillSingleImage)) {
          _item.billSingleImage = null;
        } else {
          _item.billSingleImage = _cursor.getString(_cursorIndexOfBillSingleImage);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyId)) {
          _item.propertyId = null;
        } else {
          _item.propertyId = _cursor.getString(_cursorIndexOfPropertyId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyGroupId)) {
          _item.propertyGroupId = null;
        } else {
          _item.propertyGroupId = _cursor.getString(_cursorIndexOfPropertyGroupId);
        }
        _item.happenDate = _cursor.getLong(_cursorIndexOfHappenDate);
        _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.createDateTwo = _cursor.getLong(_cursorIndexOfCreateDateTwo);
        _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        _item.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        _item.bookInRecycle = _cursor.getInt(_cursorIndexOfBookInRecycle);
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
        _item.extra8 = _cursor.getInt(_cursorIndexOfExtra8);
        _item.extra9 = _cursor.getInt(_cursorIndexOfExtra9);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same filter as countNotBackedUpNotDeleted; rows that are soft-deleted but not yet backed up
  // are left out, so the list never includes them.
  @Override
  public java.util.List<RecycleBinEntity> findNotBackedUp() {
    final String _sql = "SELECT * FROM recycle_bin WHERE is_backup = 0 AND is_delete = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecycleBinId = CursorUtil.getColumnIndexOrThrow(_cursor, "recycle_bin_id");
      final int _cursorIndexOfRecycleBinType = CursorUtil.getColumnIndexOrThrow(_cursor, "recycle_bin_type");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
      final int _cursorIndexOfBookCover = CursorUtil.getColumnIndexOrThrow(_cursor, "book_cover");
      final int _cursorIndexOfClassifyDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "classify_data_type");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfBillType = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_type");
      final int _cursorIndexOfClassifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "classify_type");
      final int _cursorIndexOfClassifyName = CursorUtil.getColumnIndexOrThrow(_cursor, "classify_name");
      final int _cursorIndexOfBillMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_money");
      final int _cursorIndexOfBillTag = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_tag");
      final int _cursorIndexOfBillMember = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_member");
      final int _cursorIndexOfBillSingleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_single_image");
      final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
      final int _cursorIndexOfPropertyGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_group_id");
      final int _cursorIndexOfHappenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "happen_date");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfCreateDateTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date_two");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfBookInRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "book_in_recycle");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
      final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
      final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
      final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
      final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
      final java.util.List<RecycleBinEntity> _result = new ArrayList<RecycleBinEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecycleBinEntity _item;
        _item = new RecycleBinEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfRecycleBinId)) {
          _item.recycleBinId = null;
        } else {
          _item.recycleBinId = _cursor.getString(_cursorIndexOfRecycleBinId);
        }
        _item.recycleBinType = _cursor.getInt(_cursorIndexOfRecycleBinType);
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _item.bookName = null;
        } else {
          _item.bookName = _cursor.getString(_cursorIndexOfBookName);
        }
        _item.bookCover = _cursor.getInt(_cursorIndexOfBookCover);
        _item.classifyDataType = _cursor.getInt(_cursorIndexOfClassifyDataType);
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.bookId = null;
        } else {
          _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        if (_cursor.isNull(_cursorIndexOfRemarks)) {
          _item.remarks = null;
        } else {
          _item.remarks = _cursor.getString(_cursorIndexOfRemarks);
        }
        _item.billType = _cursor.getInt(_cursorIndexOfBillType);
        _item.classifyType = _cursor.getInt(_cursorIndexOfClassifyType);
        if (_cursor.isNull(_cursorIndexOfClassifyName)) {
          _item.classifyName = null;
        } else {
          _item.classifyName = _cursor.getString(_cursorIndexOfClassifyName);
        }
        _item.billMoney = _cursor.getDouble(_cursorIndexOfBillMoney);
        if (_cursor.isNull(_cursorIndexOfBillTag)) {
          _item.billTag = null;
        } else {
          _item.billTag = _cursor.getString(_cursorIndexOfBillTag);
        }
        if (_cursor.isNull(_cursorIndexOfBillMember)) {
          _item.billMember = null;
        } else {
          _item.billMember = _cursor.getString(_cursorIndexOfBillMember);
        }
        if (_cursor.isNull(_cursorIndexOfBillSingleImage)) {
          _item.billSingleImage = null;
        } else {
          _item.billSingleImage = _cursor.getString(_cursorIndexOfBillSingleImage);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyId)) {
          _item.propertyId = null;
        } else {
          _item.propertyId = _cursor.getString(_cursorIndexOfPropertyId);
        }
        if (_cursor.isNull(_cursorIndexOfPropertyGroupId)) {
          _item.propertyGroupId = null;
        } else {
          _item.propertyGroupId = _cursor.getString(_cursorIndexOfPropertyGroupId);
        }
        _item.happenDate = _cursor.getLong(_cursorIndexOfHappenDate);
        _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.createDateTwo = _cursor.getLong(_cursorIndexOfCreateDateTwo);
        _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        _item.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        _item.bookInRecycle = _cursor.getInt(_cursorIndexOfBookInRecycle);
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
        _item.extra8 = _cursor.getInt(_cursorIndexOfExtra8);
        _item.extra9 = _cursor.getInt(_cursorIndexOfExtra9);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Newest happen_date comes first, and create_date breaks ties. Example: rows (happen 5, create
  // 1), (5, 3) and (4, 9) emit as (5, 3), (5, 1), (4, 9). A new list is built on each change to
  // recycle_bin.
  @Override
  public Flowable<List<RecycleBinEntity>> observeByType(final int type) {
    final String _sql = "SELECT * FROM recycle_bin WHERE recycle_bin_type = ? and is_delete = 0 and book_in_recycle = 0 ORDER BY happen_date DESC,create_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    return RxRoom.createFlowable(__db, false, new String[]{"recycle_bin"}, new Callable<List<RecycleBinEntity>>() {
      @Override
      public List<RecycleBinEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRecycleBinId = CursorUtil.getColumnIndexOrThrow(_cursor, "recycle_bin_id");
          final int _cursorIndexOfRecycleBinType = CursorUtil.getColumnIndexOrThrow(_cursor, "recycle_bin_type");
          final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
          final int _cursorIndexOfBookCover = CursorUtil.getColumnIndexOrThrow(_cursor, "book_cover");
          final int _cursorIndexOfClassifyDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "classify_data_type");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
          final int _cursorIndexOfBillType = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_type");
          final int _cursorIndexOfClassifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "classify_type");
          final int _cursorIndexOfClassifyName = CursorUtil.getColumnIndexOrThrow(_cursor, "classify_name");
          final int _cursorIndexOfBillMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_money");
          final int _cursorIndexOfBillTag = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_tag");
          final int _cursorIndexOfBillMember = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_member");
          final int _cursorIndexOfBillSingleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "bill_single_image");
          final int _cursorIndexOfPropertyId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_id");
          final int _cursorIndexOfPropertyGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "property_group_id");
          final int _cursorIndexOfHappenDate = CursorUtil.getColumnIndexOrThrow(_cursor, "happen_date");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
          final int _cursorIndexOfCreateDateTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date_two");
          final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final int _cursorIndexOfBookInRecycle = CursorUtil.getColumnIndexOrThrow(_cursor, "book_in_recycle");
          final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
          final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
          final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
          final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
          final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
          final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
          final List<RecycleBinEntity> _result = new ArrayList<RecycleBinEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecycleBinEntity _item;
            _item = new RecycleBinEntity();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfRecycleBinId)) {
              _item.recycleBinId = null;
            } else {
              _item.recycleBinId = _cursor.getString(_cursorIndexOfRecycleBinId);
            }
            _item.recycleBinType = _cursor.getInt(_cursorIndexOfRecycleBinType);
            if (_cursor.isNull(_cursorIndexOfBookName)) {
              _item.bookName = null;
            } else {
              _item.bookName = _cursor.getString(_cursorIndexOfBookName);
            }
            _item.bookCover = _cursor.getInt(_cursorIndexOfBookCover);
            _item.classifyDataType = _cursor.getInt(_cursorIndexOfClassifyDataType);
            if (_cursor.isNull(_cursorIndexOfBookId)) {
              _item.bookId = null;
            } else {
              _item.bookId = _cursor.getString(_cursorIndexOfBookId);
            }
            if (_cursor.isNull(_cursorIndexOfRemarks)) {
              _item.remarks = null;
            } else {
              _item.remarks = _cursor.getString(_cursorIndexOfRemarks);
            }
            _item.billType = _cursor.getInt(_cursorIndexOfBillType);
            _item.classifyType = _cursor.getInt(_cursorIndexOfClassifyType);
            if (_cursor.isNull(_cursorIndexOfClassifyName)) {
              _item.classifyName = null;
            } else {
              _item.classifyName = _cursor.getString(_cursorIndexOfClassifyName);
            }
            _item.billMoney = _cursor.getDouble(_cursorIndexOfBillMoney);
            if (_cursor.isNull(_cursorIndexOfBillTag)) {
              _item.billTag = null;
            } else {
              _item.billTag = _cursor.getString(_cursorIndexOfBillTag);
            }
            if (_cursor.isNull(_cursorIndexOfBillMember)) {
              _item.billMember = null;
            } else {
              _item.billMember = _cursor.getString(_cursorIndexOfBillMember);
            }
            if (_cursor.isNull(_cursorIndexOfBillSingleImage)) {
              _item.billSingleImage = null;
            } else {
              _item.billSingleImage = _cursor.getString(_cursorIndexOfBillSingleImage);
            }
            if (_cursor.isNull(_cursorIndexOfPropertyId)) {
              _item.propertyId = null;
            } else {
              _item.propertyId = _cursor.getString(_cursorIndexOfPropertyId);
            }
            if (_cursor.isNull(_cursorIndexOfPropertyGroupId)) {
              _item.propertyGroupId = null;
            } else {
              _item.propertyGroupId = _cursor.getString(_cursorIndexOfPropertyGroupId);
            }
            _item.happenDate = _cursor.getLong(_cursorIndexOfHappenDate);
            _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
            _item.createDateTwo = _cursor.getLong(_cursorIndexOfCreateDateTwo);
            _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
            _item.isDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            _item.bookInRecycle = _cursor.getInt(_cursorIndexOfBookInRecycle);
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
            _item.extra8 = _cursor.getInt(_cursorIndexOfExtra8);
            _item.extra9 = _cursor.getInt(_cursorIndexOfExtra9);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // The old id selects live rows and the new id replaces it. Only rows with is_delete = 0 move, so
  // soft-deleted rows keep the old book id. Passing null for either id updates nothing or writes a
  // NULL book_id.
  @Override
  public void reassignBook(final String oldBookId, final String newBookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfReassignBook.acquire();
    // the new id fills the SET clause, the old one the WHERE clause
    int _argIndex = 1;
    if (newBookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newBookId);
    }
    _argIndex = 2;
    if (oldBookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldBookId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfReassignBook.release(_stmt);
    }
  }

  // Deferred update; the statement is acquired and bound only when call() runs, so the values
  // captured at creation are used on every subscription.
  @Override
  public Completable updateBookInfo(final String bookName, final int bookCover,
      final String bookId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookInfo.acquire();
        int _argIndex = 1;
        if (bookName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, bookName);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, bookCover);
        _argIndex = 3;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, bookId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateBookInfo.release(_stmt);
        }
      }
    });
  }

  // Soft version of deleteByBookIds: marks only live rows of type 0 or 2 for the listed books,
  // leaving rows of other types active.
  @Override
  public void softDeleteNormalByBookIds(final java.util.List<String> bookIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE recycle_bin SET is_delete = 1 WHERE book_id in (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND is_delete = 0 AND (recycle_bin_type = 0 OR recycle_bin_type = 2)");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : bookIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same wrapping as insertAll, applied to super.updateAll.
  @Override
  public void updateAll(final java.util.List<RecycleBinEntity> items) {
    __db.beginTransaction();
    try {
      super.updateAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Soft counterpart of deleteClassifyBills: types 3 and 4 only, and rows already soft-deleted are
  // skipped.
  @Override
  public void softDeleteClassifyBills(final String classifyName, final int billType,
      final String bookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSoftDeleteClassifyBills.acquire();
    int _argIndex = 1;
    if (classifyName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, classifyName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, billType);
    _argIndex = 3;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSoftDeleteClassifyBills.release(_stmt);
    }
  }

  // Same wrapping as insertAll, applied to super.removeAll.
  @Override
  public void removeAll(final java.util.List<RecycleBinEntity> items) {
    __db.beginTransaction();
    try {
      super.removeAll(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Unlike markAllBackedUp, this has no is_delete or is_backup filter, so soft-deleted rows with
  // these recycle_bin_id values are flagged as well. An empty list produces in () and updates
  // nothing.
  @Override
  public void markBackedUpByIds(final java.util.List<String> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE recycle_bin SET is_backup = 1 WHERE recycle_bin_id in (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
