/*
 * Stores and reads budget rows in one SQLite table named budget through Room, turning each call
 * into one parameterised statement and mapping result rows back into BudgetEntity objects field by
 * field. Writes go through one insertion adapter and ten shared statements set up in the
 * constructor, and each write runs in its own transaction. Deleting is usually two steps: marking
 * methods set extra2 to need_delete and reset is_backup to 0, reads skip those rows with an extra2
 * is null filter, and hard deletes remove rows outright. Every update or mark resets is_backup to
 * 0, updateBudgetSyncSuc sets it back to 1 in bulk, and the count methods report rows still at 0.
 */
package app.backup;

import androidx.room.RxRoom;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import io.reactivex.Flowable;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melvetro.sbookkeeping.database.dao.BudgetDao;
import com.melvetro.sbookkeeping.database.entity.BudgetEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds only the database and prepared write statements, all final and set once in the
 * constructor, so an instance keeps no row data of its own. All consistency between methods lives
 * in the table and in the per-call transactions.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BudgetDaoImpl implements BudgetDao {
  // Every statement, query and transaction here runs on this database. Its invalidation tracking
  // re-runs the query behind getTotalBudgetFlow after writes to the budget table.
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE. Both insert overloads share it, so a single
  // entity and a list use the same SQL and the same binding order.
  private final EntityInsertionAdapter<BudgetEntity> __insertionAdapterOfBudgetEntity;

  // Sets money on budge_type 0 rows for one book, year and month. Used by the four-argument
  // updateBudget.
  private final SharedSQLiteStatement __updateMoneyStatement;

  // Same money update as above, but limited to budge_type 1 rows whose extra1 equals the given
  // value. Used by the five-argument updateBudget.
  private final SharedSQLiteStatement __updateExtraMoneyStatement;

  // Hard delete of budge_type 1 rows for one book, year, month and extra1 value.
  private final SharedSQLiteStatement __deleteBudgetByExtraStatement;

  // Hard delete of every budge_type 1 row with a given extra1, in every book and month.
  private final SharedSQLiteStatement __deleteByExtra1Statement;

  // Hard delete of all rows of one book, whatever their budge_type or marker.
  private final SharedSQLiteStatement __deleteByBookStatement;

  // Empties the table with no filter at all.
  private final SharedSQLiteStatement __clearStatement;

  // Bulk flip of is_backup from 0 to 1 on rows that are not marked for deletion.
  private final SharedSQLiteStatement __markBackUpStatement;

  // Marks rows for deletion by book, year, month and extra1, without deleting them.
  private final SharedSQLiteStatement __markNeedDeleteStatement;

  // Marks every row with a given extra1 for deletion.
  private final SharedSQLiteStatement __markNeedDeleteByExtra1Statement;

  // Marks every row of a book for deletion.
  private final SharedSQLiteStatement __markNeedDeleteByBookStatement;

  // Sets up the insertion adapter and all shared statements ahead of time. Each one only supplies
  // its SQL here; Room builds the compiled statement when it is first acquired and reuses it on
  // later calls while it is not in use.
  public BudgetDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBudgetEntity = new EntityInsertionAdapter<BudgetEntity>(__db) {
      @Override
      public String createQuery() {
        // The twenty column names line up one to one with bind indexes 1 to 20 in bind below, so
        // adding or reordering a column means changing both together. nullif(?, 0) turns an id of
        // 0 into NULL, so an entity that was never saved is not stored under id 0 and the table's
        // own key handling decides the value. Any other id, say 7, is bound as 7, and OR REPLACE
        // lets that row take the place of any existing row it conflicts with on a unique
        // constraint.
        return "INSERT OR REPLACE INTO `budget` (`id`,`book_id`,`budge_type`,`sub_type`,`money`,`year`,`month`,`day`,`is_backup`,`create_date`,`extra1`,`extra2`,`extra3`,`extra4`,`extra5`,`extra6`,`extra7`,`extra8`,`extra9`,`extra10`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BudgetEntity value) {
        stmt.bindLong(1, value.id);
        if (value.bookId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.bookId);
        }
        stmt.bindLong(3, value.budgeType);
        stmt.bindLong(4, value.subType);
        // money is bound as a floating-point double, so amounts are stored with binary
        // floating-point precision rather than as exact decimals.
        stmt.bindDouble(5, value.money);
        stmt.bindLong(6, value.year);
        stmt.bindLong(7, value.month);
        stmt.bindLong(8, value.day);
        // isBackup is written exactly as the entity holds it; the statements in this class only
        // ever write or test the values 0 and 1.
        stmt.bindLong(9, value.isBackup);
        // createDate is bound as a long, and listBudget and getTotalBudget sort by this column,
        // newest first.
        stmt.bindLong(10, value.createDate);
        if (value.extra1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.extra1);
        }
        // extra2 is written as given, so inserting an entity whose extra2 is already need_delete
        // creates a row that every extra2 is null read hides.
        if (value.extra2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.extra2);
        }
        if (value.extra3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.extra3);
        }
        if (value.extra4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.extra4);
        }
        if (value.extra5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.extra5);
        }
        if (value.extra6 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.extra6);
        }
        if (value.extra7 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.extra7);
        }
        if (value.extra8 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.extra8);
        }
        if (value.extra9 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.extra9);
        }
        if (value.extra10 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.extra10);
        }
      }
    };
    this.__updateMoneyStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no extra2 filter, so a row already marked need_delete for that month is updated
        // too and keeps its marker. is_backup goes back to 0 so the new amount counts as not yet
        // backed up.
        final String _query = "UPDATE budget SET money = ?,is_backup = 0 WHERE book_id = ? and year = ? and month = ? and budge_type = 0";
        return _query;
      }
    };
    this.__updateExtraMoneyStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Differs from the statement above only in budge_type 1 and the extra1 match, so type 0
        // and type 1 rows of the same month are changed independently.
        final String _query = "UPDATE budget SET money = ?,is_backup = 0 WHERE book_id = ? and year = ? and month = ? and extra1 = ? and budge_type = 1";
        return _query;
      }
    };
    this.__deleteBudgetByExtraStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only budge_type 1 rows match, so a type 0 row with the same book, year and month
        // survives this delete.
        final String _query = "DELETE FROM budget WHERE book_id = ? and year = ? and month = ? and extra1 = ? and budge_type = 1";
        return _query;
      }
    };
    this.__deleteByExtra1Statement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No book or month filter: every budge_type 1 row carrying this extra1 is removed.
        final String _query = "DELETE FROM budget WHERE extra1 = ? and budge_type = 1";
        return _query;
      }
    };
    this.__deleteByBookStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No budge_type or extra2 filter, so rows already marked need_delete are removed along
        // with unmarked ones.
        final String _query = "DELETE FROM budget WHERE book_id = ?";
        return _query;
      }
    };
    this.__clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM budget";
        return _query;
      }
    };
    this.__markBackUpStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows marked need_delete fail the extra2 is null test, so they stay at is_backup 0 and
        // are still counted by countUnBackUp after this runs.
        final String _query = "UPDATE budget SET is_backup = 1 WHERE extra2 is null and is_backup = 0";
        return _query;
      }
    };
    this.__markNeedDeleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No budge_type filter, so rows of either type whose extra1 equals the fourth value are
        // marked. Unlike deleteBudget with the same arguments, this keeps the rows and only hides
        // them from reads.
        final String _query = "UPDATE budget SET extra2 = 'need_delete',is_backup = 0 WHERE book_id = ? and year = ? and month = ? and extra1 = ?";
        return _query;
      }
    };
    this.__markNeedDeleteByExtra1Statement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks every row with this extra1 in any book, month or type. Compare
        // deleteBudget(String), which limits itself to budge_type 1.
        final String _query = "UPDATE budget SET extra2 = 'need_delete',is_backup = 0 WHERE extra1 = ?";
        return _query;
      }
    };
    this.__markNeedDeleteByBookStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks every row of the book, whatever its type or month.
        final String _query = "UPDATE budget SET extra2 = 'need_delete',is_backup = 0 WHERE book_id = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps to a primitive or a String, so no type
  // converter is needed to read or write an entity.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(BudgetEntity budget) {
    // Room's check that throws if a blocking call is made on a coroutine context taken from a
    // suspending transaction but outside that transaction's own thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // insert back. The finally block always ends the transaction, so the connection is never
      // left inside an open one.
      __insertionAdapterOfBudgetEntity.insert(budget);
      __db.setTransactionSuccessful();
    } finally {
      // Closing the transaction also lets Room notify observers of the budget table, which is how
      // getTotalBudgetFlow learns of this write.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<BudgetEntity> budget) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBudgetEntity.insert(budget);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBudget(String bookId, int year, int month, String type, double money) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally after
    // endTransaction, so it is handed back even when execution throws. A second acquire while this
    // one is held gets a newly compiled statement rather than this one.
    final SupportSQLiteStatement _stmt = __updateExtraMoneyStatement.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, money);
    _argIndex = 2;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, year);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, month);
    _argIndex = 5;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    __db.beginTransaction();
    try {
      // The number of rows changed is not passed back, so a call that matches no row returns
      // normally and inserts nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateExtraMoneyStatement.release(_stmt);
    }
  }

  @Override
  public void updateBudget(String bookId, int year, int month, double money) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateMoneyStatement.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, money);
    _argIndex = 2;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, year);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, month);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateMoneyStatement.release(_stmt);
    }
  }

  @Override
  public void deleteBudget(String bookId, int year, int month, String type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteBudgetByExtraStatement.acquire();
    int _argIndex = 1;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, year);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, month);
    _argIndex = 4;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteBudgetByExtraStatement.release(_stmt);
    }
  }

  @Override
  public void deleteBudget(String otherId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteByExtra1Statement.acquire();
    int _argIndex = 1;
    if (otherId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, otherId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteByExtra1Statement.release(_stmt);
    }
  }

  @Override
  public void deleteBudgetWithBookId(String bookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteByBookStatement.acquire();
    int _argIndex = 1;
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
      __deleteByBookStatement.release(_stmt);
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __clearStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __clearStatement.release(_stmt);
    }
  }

  @Override
  public void updateBudgetSyncSuc() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __markBackUpStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __markBackUpStatement.release(_stmt);
    }
  }

  @Override
  public void updateBudgetNeedDelete(String extra1) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __markNeedDeleteByExtra1Statement.acquire();
    int _argIndex = 1;
    if (extra1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, extra1);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __markNeedDeleteByExtra1Statement.release(_stmt);
    }
  }

  @Override
  public void updateBudgetNeedDelete(String bookId, int year, int month, String otherId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __markNeedDeleteStatement.acquire();
    int _argIndex = 1;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, year);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, month);
    _argIndex = 4;
    if (otherId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, otherId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __markNeedDeleteStatement.release(_stmt);
    }
  }

  @Override
  public void updateBudgetNeedDeleteInBook(String bookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __markNeedDeleteByBookStatement.acquire();
    int _argIndex = 1;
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
      __markNeedDeleteByBookStatement.release(_stmt);
    }
  }

  @Override
  public Flowable<BudgetEntity> getTotalBudgetFlow(String bookId, int year, int month) {
    final String _sql = "SELECT * FROM budget WHERE book_id = ? and year = ? and month = ? and budge_type = 0 and extra2 is null";
    // Three bind slots for book, year and month. The query is not released in this method because
    // the Callable below runs it again after each change.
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
    // false means the query does not run inside a transaction. The table array tells Room's
    // invalidation tracker to re-run call after any committed write to budget, including the
    // writes made by this class.
    return RxRoom.createFlowable(__db, false, new String[]{"budget"}, new Callable<BudgetEntity>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public BudgetEntity call() throws Exception {
        // Opens a fresh cursor on each run; false asks for no copy of the cursor, and null means
        // no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because the query selects all columns. If the table
          // lacks any expected column, the lookup throws instead of reading the wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfBudgeType = CursorUtil.getColumnIndexOrThrow(_cursor, "budge_type");
          final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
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
          final BudgetEntity _result;
          // Only the first row is mapped; any others are ignored.
          if(_cursor.moveToFirst()) {
            _result = new BudgetEntity();
            // Numeric fields are read without a null check, while bookId and the extras are
            // checked so that NULL stays null on the entity.
            _result.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfBookId)) {
              _result.bookId = null;
            } else {
              _result.bookId = _cursor.getString(_cursorIndexOfBookId);
            }
            _result.budgeType = _cursor.getInt(_cursorIndexOfBudgeType);
            _result.subType = _cursor.getInt(_cursorIndexOfSubType);
            _result.money = _cursor.getDouble(_cursorIndexOfMoney);
            _result.year = _cursor.getInt(_cursorIndexOfYear);
            _result.month = _cursor.getInt(_cursorIndexOfMonth);
            _result.day = _cursor.getInt(_cursorIndexOfDay);
            _result.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
            _result.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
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
            // No matching row yields null. RxRoom runs the Callable through a Maybe, so that
            // refresh completes without emitting anything instead of passing null to subscribers.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query stays bound for the next refresh.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public BudgetEntity getTotalBudget(String bookId, int year, int month) {
    final String _sql = "SELECT * FROM budget WHERE book_id = ? and year = ? and month = ? and budge_type = 0 and extra2 is null ORDER BY create_date DESC";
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
    // The check runs after binding but before the query touches the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfBudgeType = CursorUtil.getColumnIndexOrThrow(_cursor, "budge_type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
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
      final BudgetEntity _result;
      // moveToFirst is false on an empty result, which leaves _result null.
      if(_cursor.moveToFirst()) {
        _result = new BudgetEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _result.bookId = null;
        } else {
          _result.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        _result.budgeType = _cursor.getInt(_cursorIndexOfBudgeType);
        _result.subType = _cursor.getInt(_cursorIndexOfSubType);
        _result.money = _cursor.getDouble(_cursorIndexOfMoney);
        _result.year = _cursor.getInt(_cursorIndexOfYear);
        _result.month = _cursor.getInt(_cursorIndexOfMonth);
        _result.day = _cursor.getInt(_cursorIndexOfDay);
        _result.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        _result.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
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
      // The cursor is closed before the query is released back to Room's pool; the finally block
      // runs on both return and exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BudgetEntity> listAllBudgetNotDelete() {
    final String _sql = "SELECT * FROM budget WHERE extra2 is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfBudgeType = CursorUtil.getColumnIndexOrThrow(_cursor, "budge_type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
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
      // getCount presizes the list. moveToNext starts before the first row, so the loop visits
      // each row once and adds nothing on an empty cursor.
      final List<BudgetEntity> _result = new ArrayList<BudgetEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BudgetEntity _item;
        _item = new BudgetEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.bookId = null;
        } else {
          _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        _item.budgeType = _cursor.getInt(_cursorIndexOfBudgeType);
        _item.subType = _cursor.getInt(_cursorIndexOfSubType);
        _item.money = _cursor.getDouble(_cursorIndexOfMoney);
        _item.year = _cursor.getInt(_cursorIndexOfYear);
        _item.month = _cursor.getInt(_cursorIndexOfMonth);
        _item.day = _cursor.getInt(_cursorIndexOfDay);
        _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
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
        // Each row gets its own new entity, so the list holds no shared instances.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BudgetEntity> listBudget(String bookId, int year, int month) {
    final String _sql = "SELECT * FROM budget WHERE book_id = ? and year = ? and month = ? and extra2 is null ORDER BY create_date DESC";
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
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfBudgeType = CursorUtil.getColumnIndexOrThrow(_cursor, "budge_type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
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
      final List<BudgetEntity> _result = new ArrayList<BudgetEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BudgetEntity _item;
        _item = new BudgetEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.bookId = null;
        } else {
          _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        _item.budgeType = _cursor.getInt(_cursorIndexOfBudgeType);
        _item.subType = _cursor.getInt(_cursorIndexOfSubType);
        _item.money = _cursor.getDouble(_cursorIndexOfMoney);
        _item.year = _cursor.getInt(_cursorIndexOfYear);
        _item.month = _cursor.getInt(_cursorIndexOfMonth);
        _item.day = _cursor.getInt(_cursorIndexOfDay);
        _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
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

  @Override
  public List<BudgetEntity> listBudgetNeedDelete() {
    final String _sql = "SELECT * FROM budget WHERE extra2 = 'need_delete'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfBudgeType = CursorUtil.getColumnIndexOrThrow(_cursor, "budge_type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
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
      final List<BudgetEntity> _result = new ArrayList<BudgetEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BudgetEntity _item;
        _item = new BudgetEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.bookId = null;
        } else {
          _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        _item.budgeType = _cursor.getInt(_cursorIndexOfBudgeType);
        _item.subType = _cursor.getInt(_cursorIndexOfSubType);
        _item.money = _cursor.getDouble(_cursorIndexOfMoney);
        _item.year = _cursor.getInt(_cursorIndexOfYear);
        _item.month = _cursor.getInt(_cursorIndexOfMonth);
        _item.day = _cursor.getInt(_cursorIndexOfDay);
        _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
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

  @Override
  public List<BudgetEntity> listBudgetUnBackUp() {
    final String _sql = "SELECT * FROM budget WHERE extra2 is null and is_backup = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfBudgeType = CursorUtil.getColumnIndexOrThrow(_cursor, "budge_type");
      final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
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
      final List<BudgetEntity> _result = new ArrayList<BudgetEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BudgetEntity _item;
        _item = new BudgetEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.bookId = null;
        } else {
          _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        _item.budgeType = _cursor.getInt(_cursorIndexOfBudgeType);
        _item.subType = _cursor.getInt(_cursorIndexOfSubType);
        _item.money = _cursor.getDouble(_cursorIndexOfMoney);
        _item.year = _cursor.getInt(_cursorIndexOfYear);
        _item.month = _cursor.getInt(_cursorIndexOfMonth);
        _item.day = _cursor.getInt(_cursorIndexOfDay);
        _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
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

  @Override
  public int countUnBackUp() {
    final String _sql = "SELECT count(id) FROM budget WHERE is_backup = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count always yields exactly one row, so the 0 in the else branch only covers a cursor that
      // unexpectedly has no rows.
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

  @Override
  public int countUnBackUpNotDelete() {
    final String _sql = "SELECT count(id) FROM budget WHERE is_backup = 0 AND extra2 is null";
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
}
