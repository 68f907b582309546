/*
 * Reads and writes the SQLite table book through a Room database, implementing the abstract
 * BookDao: overwriting inserts, counts, lookups by book_id, list queries mapped row by row into
 * BookEntity, and updates that track backup state. That state lives in the rows themselves:
 * updateBookInfo and markNeedDelete clear is_backup, markAllBackedUp sets it, and an extra1 of
 * 'need_delete' flags a row for removal and keeps it out of the pending-backup queries.
 * Statement-based writes bind their arguments, run in a transaction and release their shared
 * statement in a finally block. The Completable methods run only when subscribed, and
 * observeUnprocessedBooks re-emits whenever the book table changes.
 */
package app.backup;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import io.reactivex.Completable;
import io.reactivex.Flowable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melvetro.sbookkeeping.database.entity.BookEntity;
import com.melvetro.sbookkeeping.entity.ServerBookEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class BookDaoImpl extends BookDao {
  /**
   * The database that every statement, query and transaction in this class runs against.
   * Transactions begun on it nest, so a write made while an outer transaction is open, as in
   * syncServerBooks, commits only when that outer transaction ends successfully.
   */
  private final RoomDatabase __db;

  /**
   * Binds one BookEntity to the INSERT OR REPLACE statement below and runs it. insertBook,
   * insertBooks and both async forms share this one adapter, so a change to its column list or
   * bind positions affects every insert path at once.
   */
  private final EntityInsertionAdapter<BookEntity> __insertionAdapterOfBookEntity;

  /**
   * Shared compiled statement for deleteByBookId. acquire hands out the cached instance only while
   * no other caller holds it, so each acquire must be paired with release; otherwise later calls
   * fall back to compiling a fresh statement each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByBookId;

  /**
   * Shared statement for updateBookInfo. Besides name and cover it always writes is_backup = 0, so
   * an edited book is counted again as not backed up.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateBook;

  /**
   * Shared statement for deleteAll; it takes no arguments and removes every row of book.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared statement for markAllBackedUp. It only touches rows that are both unflagged (extra1
   * null) and not yet backed up.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkBackup;

  /**
   * Shared statement for markNeedDelete. Setting extra1 and clearing is_backup in one UPDATE moves
   * the row out of the unprocessed queries and into getNeedDeleteBooks in a single step.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkNeedDelete;

  /**
   * Builds the insertion adapter and the five shared statements up front. None of them compiles
   * SQL here; createQuery is only asked for when a statement is first acquired.
   */
  public BookDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookEntity = new EntityInsertionAdapter<BookEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that breaks a uniqueness constraint, such as an existing key,
        // overwrite the old row instead of failing. Every column is written from the entity, so a
        // replace also overwrites is_backup and extra1 with whatever the new entity carries.
        return "INSERT OR REPLACE INTO `book` (`id`,`book_id`,`name`,`cover`,`create_date`,`currency`,`start_day_of_month`,`is_backup`,`extra1`,`classify_data_type`,`extra2`,`extra3`,`extra4`,`extra5`,`extra6`,`extra7`,`extra8`,`extra9`,`extra10`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookEntity value) {
        // Position 1 feeds nullif(?, 0), so an entity whose id is still 0 is inserted with a NULL
        // id rather than with the literal key 0. Any other id, say 7, is written as given and
        // replaces an existing row keyed 7.
        stmt.bindLong(1, value.id);
        // Nullable String fields are checked one by one because bindString does not accept null.
        // Positions 2 to 19 must follow the column order in createQuery exactly, or values land in
        // the wrong columns without any error.
        if (value.bookId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.bookId);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        // Primitive fields have no null case and are bound directly with bindLong.
        stmt.bindLong(4, value.cover);
        stmt.bindLong(5, value.createDate);
        stmt.bindLong(6, value.currency);
        stmt.bindLong(7, value.startDayOfMonth);
        stmt.bindLong(8, value.isBackup);
        if (value.extra1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.extra1);
        }
        // classify_data_type sits at position 10, between extra1 and extra2, matching its place in
        // the column list. A new column has to be added at the same position in both the list and
        // this bind sequence.
        stmt.bindLong(10, value.classifyDataType);
        if (value.extra2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.extra2);
        }
        if (value.extra3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.extra3);
        }
        if (value.extra4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.extra4);
        }
        if (value.extra5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.extra5);
        }
        if (value.extra6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.extra6);
        }
        if (value.extra7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.extra7);
        }
        if (value.extra8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.extra8);
        }
        if (value.extra9 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.extra9);
        }
        if (value.extra10 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.extra10);
        }
      }
    };
    this.__preparedStmtOfDeleteByBookId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM book WHERE book_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBook = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders bind in the order name, cover, book_id; updateBookInfo sets indexes 1 to 3
        // to match.
        final String _query = "UPDATE book SET name = ?,cover = ?,is_backup = 0 WHERE book_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM book";
        return _query;
      }
    };
    this.__preparedStmtOfMarkBackup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows with extra1 set, including those flagged 'need_delete', are left as they are.
        final String _query = "UPDATE book SET is_backup = 1 WHERE extra1 is null and is_backup = 0";
        return _query;
      }
    };
    this.__preparedStmtOfMarkNeedDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // 'need_delete' is the exact text getNeedDeleteBooks selects on. Changing it here without
        // changing that query would leave flagged rows out of that list.
        final String _query = "UPDATE book SET extra1 = 'need_delete',is_backup = 0 WHERE book_id = ?";
        return _query;
      }
    };
  }

  /**
   * Empties book in one transaction. The statement is released after endTransaction, inside
   * finally, so it goes back to its shared slot even when the delete throws.
   */
  @Override
  public void deleteAll() {
    // Room check that throws if this blocking call is made on a thread that is running a
    // suspending transaction of this database.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this mark, endTransaction rolls the delete back instead of committing it.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int countAll() {
    // count(id) skips rows whose id is NULL, so it counts rows that actually have an id value.
    final String _sql = "SELECT count(id) FROM book";
    // The second argument is the number of ? placeholders, none here. The pooled query object goes
    // back to Room's pool on release in finally and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as returned instead of a copied one, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An aggregate query yields one row even on an empty table, so the normal result for no
      // books is a count of 0 from getInt. The else branch returns the same 0 if the cursor comes
      // back empty.
      if(_cursor.moveToFirst()) {
        return _cursor.getInt(0);
      } else {
        return 0;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countNotBackedUp() {
    // Counts every row with is_backup 0 whatever extra1 holds, so flagged rows are included. For
    // rows A (extra1 null, is_backup 0), B (extra1 null, is_backup 1) and C ('need_delete',
    // is_backup 0) this returns 2, while countPendingBackup returns 1.
    final String _sql = "SELECT count(id) FROM book WHERE is_backup = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if(_cursor.moveToFirst()) {
        return _cursor.getInt(0);
      } else {
        return 0;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countPendingBackup() {
    // Uses the same filter as getNotBackedUpBooks and markAllBackedUp. After markAllBackedUp
    // commits, this returns 0 until a row with extra1 null and is_backup 0 is written again, for
    // example by updateBookInfo or by an insert whose isBackup is 0.
    final String _sql = "SELECT count(id) FROM book WHERE is_backup = 0 AND extra1 is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if(_cursor.moveToFirst()) {
        return _cursor.getInt(0);
      } else {
        return 0;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Runs the inherited implementation inside one transaction. The writes it makes on this
   * database, including those that open their own nested transactions, commit together, or are all
   * rolled back if it throws.
   */
  @Override
  public void syncServerBooks(List<ServerBookEntity> remoteBooks, List<ServerBookEntity> localBooks) {
    __db.beginTransaction();
    try {
      super.syncServerBooks(remoteBooks, localBooks);
      // Reached only when the inherited call returns normally. An exception skips this mark, and
      // endTransaction then rolls back everything written since beginTransaction.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByBookId(String bookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBookId.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and book_id = NULL is never true in SQL, so nothing is deleted and no
    // error is raised.
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    // Arguments are bound before the transaction opens, so the transaction covers only the delete
    // itself.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing the statement lets the next deleteByBookId reuse it instead of compiling a new
      // one.
      __preparedStmtOfDeleteByBookId.release(_stmt);
    }
  }

  /**
   * Returns the first matching row mapped to a BookEntity, or null when no row matches, which
   * includes a null bookId. If several rows share a book_id, the query does not fix which one
   * comes first.
   */
  @Override
  public BookEntity findByBookId(String bookId) {
    final String _sql = "SELECT * FROM book WHERE book_id = ?";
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
      // Column positions are looked up by name once, before any row is read. A column missing from
      // the result throws here instead of producing a partly filled entity.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfStartDayOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "start_day_of_month");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfClassifyDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "classify_data_type");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
      final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
      final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
      final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
      final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
      final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
      final BookEntity _result;
      // Only the first row is read. moveToFirst returns false for an empty result, which leads to
      // the null return below.
      if(_cursor.moveToFirst()) {
        _result = new BookEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        // Each String column is tested with isNull first, so a SQL NULL stays a Java null.
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _result.bookId = null;
        } else {
          _result.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        // Integer columns are read without a null check; the insert adapter always writes them
        // from primitive fields.
        _result.cover = _cursor.getInt(_cursorIndexOfCover);
        _result.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _result.currency = _cursor.getInt(_cursorIndexOfCurrency);
        _result.startDayOfMonth = _cursor.getInt(_cursorIndexOfStartDayOfMonth);
        _result.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _result.extra1 = null;
        } else {
          _result.extra1 = _cursor.getString(_cursorIndexOfExtra1);
        }
        _result.classifyDataType = _cursor.getInt(_cursorIndexOfClassifyDataType);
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
      _cursor.close();
      // The cursor is closed before the pooled query is released, and both happen whether mapping
      // succeeds or throws.
      _statement.release();
    }
  }

  /**
   * Runs the same SQL and the same mapping as findByBookId, so both return equal results for the
   * same book_id. A change to one needs the same change in the other to keep them alike.
   */
  @Override
  public BookEntity findBookByBookId(String bookId) {
    final String _sql = "SELECT * FROM book WHERE book_id = ?";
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfStartDayOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "start_day_of_month");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfClassifyDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "classify_data_type");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
      final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
      final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
      final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
      final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
      final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
      final BookEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new BookEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _result.bookId = null;
        } else {
          _result.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        _result.cover = _cursor.getInt(_cursorIndexOfCover);
        _result.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _result.currency = _cursor.getInt(_cursorIndexOfCurrency);
        _result.startDayOfMonth = _cursor.getInt(_cursorIndexOfStartDayOfMonth);
        _result.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _result.extra1 = null;
        } else {
          _result.extra1 = _cursor.getString(_cursorIndexOfExtra1);
        }
        _result.classifyDataType = _cursor.getInt(_cursorIndexOfClassifyDataType);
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
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Nothing is written until the Completable is subscribed. Each subscription inserts the book
   * again on the subscribing thread, or on the scheduler set by subscribeOn, and completes once
   * the transaction commits or errors with whatever the insert threw.
   */
  @Override
  public Completable insertBookAsync(final BookEntity book) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter acquires and releases its own statement, so there is nothing to release
          // here.
          __insertionAdapterOfBookEntity.insert(book);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Inserts the whole list in one transaction, so a failure on any element rolls back the elements
   * already written. An empty list commits an empty transaction and completes normally.
   */
  @Override
  public Completable insertBooksAsync(final List<BookEntity> books) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBookEntity.insert(books);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void insertBook(BookEntity book) {
    // Blocking form of insertBookAsync. Unlike the async forms, it also runs the
    // suspending-transaction check first.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookEntity.insert(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking list insert. All elements share one transaction and one statement acquired inside the
   * adapter.
   */
  @Override
  public void insertBooks(List<BookEntity> books) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookEntity.insert(books);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Emits every row with extra1 null, oldest create_date first and whatever its is_backup value,
   * then emits again each time a write invalidates the book table. The pooled query is kept for
   * the life of the callable, because the same statement is re-run on every emission.
   */
  @Override
  public Flowable<List<BookEntity>> observeUnprocessedBooks() {
    final String _sql = "SELECT * FROM book WHERE extra1 is null order by create_date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what to watch: writes to book trigger a re-query and writes to other
    // tables do not. false means the re-query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"book"}, new Callable<List<BookEntity>>() {
      @Override
      public List<BookEntity> call() throws Exception {
        // Only the cursor is closed on each run; the query object stays bound for later runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfStartDayOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "start_day_of_month");
          final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
          final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
          final int _cursorIndexOfClassifyDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "classify_data_type");
          final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
          final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
          final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
          final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
          final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
          final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
          final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
          final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
          // The list is sized from the row count up front. An empty result yields an empty list,
          // never null.
          final List<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BookEntity _item;
            _item = new BookEntity();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfBookId)) {
              _item.bookId = null;
            } else {
              _item.bookId = _cursor.getString(_cursorIndexOfBookId);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            _item.cover = _cursor.getInt(_cursorIndexOfCover);
            _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
            _item.currency = _cursor.getInt(_cursorIndexOfCurrency);
            _item.startDayOfMonth = _cursor.getInt(_cursorIndexOfStartDayOfMonth);
            _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
            if (_cursor.isNull(_cursorIndexOfExtra1)) {
              _item.extra1 = null;
            } else {
              _item.extra1 = _cursor.getString(_cursorIndexOfExtra1);
            }
            _item.classifyDataType = _cursor.getInt(_cursorIndexOfClassifyDataType);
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

      // The shared query is released only once this callable is garbage-collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every row flagged by markNeedDelete, in no guaranteed order. The comparison is exact,
   * so any other extra1 value, or NULL, is excluded.
   */
  @Override
  public List<BookEntity> getNeedDeleteBooks() {
    // The marker text is written into the SQL itself, so no argument is bound and the placeholder
    // count passed to acquire is 0.
    final String _sql = "SELECT * FROM book WHERE extra1 = 'need_delete'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfStartDayOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "start_day_of_month");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfClassifyDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "classify_data_type");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
      final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
      final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
      final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
      final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
      final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
      final List<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookEntity _item;
        _item = new BookEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.bookId = null;
        } else {
          _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        _item.cover = _cursor.getInt(_cursorIndexOfCover);
        _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.currency = _cursor.getInt(_cursorIndexOfCurrency);
        _item.startDayOfMonth = _cursor.getInt(_cursorIndexOfStartDayOfMonth);
        _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _item.extra1 = null;
        } else {
          _item.extra1 = _cursor.getString(_cursorIndexOfExtra1);
        }
        _item.classifyDataType = _cursor.getInt(_cursorIndexOfClassifyDataType);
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
  public List<BookEntity> getUnprocessedBooks() {
    // Blocking snapshot of the same rows that observeUnprocessedBooks emits, but without ORDER BY,
    // so the row order here is not defined by the query.
    final String _sql = "SELECT * FROM book WHERE extra1 is null ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfStartDayOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "start_day_of_month");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfClassifyDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "classify_data_type");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
      final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
      final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
      final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
      final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
      final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
      final List<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookEntity _item;
        _item = new BookEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.bookId = null;
        } else {
          _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        _item.cover = _cursor.getInt(_cursorIndexOfCover);
        _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.currency = _cursor.getInt(_cursorIndexOfCurrency);
        _item.startDayOfMonth = _cursor.getInt(_cursorIndexOfStartDayOfMonth);
        _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _item.extra1 = null;
        } else {
          _item.extra1 = _cursor.getString(_cursorIndexOfExtra1);
        }
        _item.classifyDataType = _cursor.getInt(_cursorIndexOfClassifyDataType);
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
  public List<BookEntity> getNotBackedUpBooks() {
    // Selects exactly the rows that countPendingBackup counts and that markAllBackedUp updates,
    // oldest create_date first. Rows flagged 'need_delete' never appear here even though their
    // is_backup is 0.
    final String _sql = "SELECT * FROM book WHERE extra1 is null and is_backup = 0 order by create_date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfStartDayOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "start_day_of_month");
      final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
      final int _cursorIndexOfClassifyDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "classify_data_type");
      final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
      final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
      final int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
      final int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
      final int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
      final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
      final int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
      final int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
      final int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
      final List<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookEntity _item;
        _item = new BookEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.bookId = null;
        } else {
          _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        _item.cover = _cursor.getInt(_cursorIndexOfCover);
        _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.currency = _cursor.getInt(_cursorIndexOfCurrency);
        _item.startDayOfMonth = _cursor.getInt(_cursorIndexOfStartDayOfMonth);
        _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _item.extra1 = null;
        } else {
          _item.extra1 = _cursor.getString(_cursorIndexOfExtra1);
        }
        _item.classifyDataType = _cursor.getInt(_cursorIndexOfClassifyDataType);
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
   * Deferred like the other Completables: the statement is acquired, bound and run again on each
   * subscription. Clearing is_backup puts the book back in countNotBackedUp and, when its extra1
   * is null, in getNotBackedUpBooks. A null bookId matches no row and the update changes nothing,
   * but still completes normally.
   */
  @Override
  public Completable updateBookInfo(final String name, final int cover, final String bookId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBook.acquire();
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        // Indexes follow the placeholder order name, cover, book_id in the shared UPDATE.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, cover);
        _argIndex = 3;
        if (bookId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, bookId);
        }
        // Binding happens before the transaction, so only executeUpdateDelete runs inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, so the statement is returned whether the update commits
          // or throws.
          __preparedStmtOfUpdateBook.release(_stmt);
        }
      }
    });
  }

  /**
   * Sets is_backup to 1 on rows where extra1 is null and is_backup is 0, in one transaction. For
   * rows A (extra1 null, is_backup 0), B (extra1 null, is_backup 1) and C ('need_delete',
   * is_backup 0), only A changes. Afterwards countPendingBackup returns 0 while countNotBackedUp
   * still returns 1 for C.
   */
  @Override
  public void markAllBackedUp() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkBackup.acquire();
    __db.beginTransaction();
    try {
      // The number of rows changed is not used; zero matching rows still commits normally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkBackup.release(_stmt);
    }
  }

  /**
   * Flags the row instead of deleting it: extra1 becomes 'need_delete' and is_backup becomes 0,
   * which takes the row out of the unprocessed and pending-backup queries and adds it to
   * getNeedDeleteBooks. A later insert that replaces the row with extra1 null overwrites the flag.
   * A null bookId flags nothing.
   */
  @Override
  public void markNeedDelete(String bookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkNeedDelete.acquire();
    int _argIndex = 1;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    __db.beginTransaction();
    try {
      // Committed on its own transaction, unless it runs inside an outer one, such as the one
      // opened by syncServerBooks, in which case it commits only with that outer transaction.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkNeedDelete.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column is bound with bindLong or bindString and
    // read back with getLong, getInt or getString.
    return Collections.emptyList();
  }
}
