/*
 * Implements the search-word data access against the search_word table of a Room database, and
 * wraps every operation in an RxJava Completable, Flowable or Single whose SQL runs only when that
 * source is subscribed. Writes go through one insertion adapter and two shared delete statements,
 * created once in the constructor and reused by every call. Inserts and deletes each run inside
 * their own transaction, so a failure leaves the table unchanged. Reads build SearchWord objects
 * column by column from a cursor, and the cursor is closed on every exit path.
 */
package app.backup;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtaza.func.module.calorie.search.bean.SearchWord;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import io.reactivex.Flowable;
import io.reactivex.Completable;
import io.reactivex.Single;

public final class SearchWordDao_Impl implements SearchWordDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<SearchWord> insertionAdapter;

  private final SharedSQLiteStatement deleteOldestStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public SearchWordDao_Impl(RoomDatabase database) {
    this.database = database;
    // Binds a SearchWord to the six placeholders in column order; INSERT OR REPLACE makes a row
    // that conflicts with an existing key overwrite it instead of failing.
    this.insertionAdapter = new EntityInsertionAdapter<SearchWord>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `search_word` (`id`,`word`,`update_time`,`extra1`,`extra2`,`extra3`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchWord value) {
        // Null strings must be bound with bindNull, because bindString does not accept null;
        // updateTime is a primitive long, so it is always bound as a number.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.word == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.word);
        }
        stmt.bindLong(3, value.updateTime);
        if (value.extra1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.extra1);
        }
        if (value.extra2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.extra2);
        }
        if (value.extra3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.extra3);
        }
      }
    };
    // Deletes the count rows with the smallest update_time. For example, with rows at times 10,
    // 20, 30, 40 and 50 and count 3, the rows at 10, 20 and 30 go. In SQLite a limit of 0 deletes
    // nothing, and a negative limit has no upper bound, so it deletes every row.
    this.deleteOldestStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from search_word where id in(select id from search_word order by update_time limit ?)";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_word";
        return _query;
      }
    };
  }

  // This DAO depends on no extra classes.
  public static List<Class<?>> getRequiredClasses() {
    return Collections.emptyList();
  }

  @Override
  public Completable insert(final SearchWord searchWord) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped, and endTransaction in finally
        // rolls the write back.
        database.beginTransaction();
        try {
          insertionAdapter.insert(searchWord);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Flowable<List<SearchWord>> findAll() {
    final String _sql = "SELECT * FROM search_word order by update_time DESC";
    // The query is acquired when findAll is called, not at subscription, and is returned to Room's
    // pool only from the callable's finalize, so each subscription reuses the same query object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Flowable.fromCallable emits one list and completes; it does not emit again when the table
    // changes later.
    return Flowable.fromCallable(new Callable<List<SearchWord>>() {
      @Override
      public List<SearchWord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up once, before the loop; a missing column throws here
          // instead of on each row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
          // The list is pre-sized to the row count, so it is not resized while rows are added; an
          // empty table yields an empty list, not an error.
          final List<SearchWord> _result = new ArrayList<SearchWord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchWord _item;
            _item = new SearchWord();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfWord)) {
              _item.word = null;
            } else {
              _item.word = _cursor.getString(_cursorIndexOfWord);
            }
            _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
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
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query when the callable is garbage-collected, since call may run many
      // times.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> countSearchWords() {
    final String _sql = "SELECT count(*) from search_word";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // A missing row or a NULL count leaves _result null, which is turned into an
          // EmptyResultSetException, so subscribers get an error rather than a null value.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  @Override
  public Completable deleteOldest(final int count) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // acquire hands out the shared compiled statement; the limit is bound before the
        // transaction starts.
        final SupportSQLiteStatement _stmt = deleteOldestStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, count);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          // Releasing in finally returns the shared statement even when the delete throws, so
          // later calls can reuse it.
          deleteOldestStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Takes no arguments and removes every row in one statement, within its own transaction.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    });
  }
}
