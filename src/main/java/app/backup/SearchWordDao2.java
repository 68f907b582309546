package app.backup;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtaza.func.module.calorie.search.bean.SearchWord;

import app.backup.hr;
import app.backup.ir;
import app.backup.mp;
import app.backup.qq;
import app.backup.tq;
import app.backup.wq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import io.reactivex.Flowable;
import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * DAO over the search_word table. Every write runs in its own database transaction, so a failed
 * write leaves the table unchanged.
 */
public final class SearchWordDao2 implements SearchWordDao {
  private final RoomDatabase database;

  private final mp<SearchWord> insertionAdapter;

  private final wq deleteOldestStatement;

  private final wq deleteAllStatement;

  public SearchWordDao2(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new mp<SearchWord>(database) {
      @Override
      public String d() {
        // OR REPLACE means a row that clashes with a unique key already in the table replaces the
        // old row instead of failing the insert.
        return "INSERT OR REPLACE INTO `search_word` (`id`,`word`,`update_time`,`extra1`,`extra2`,`extra3`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void g(SupportSQLiteStatement stmt, SearchWord value) {
        // Placeholders are 1-based and follow the column list above: id=1, word=2, update_time=3,
        // extra1=4, extra2=5, extra3=6. A null field binds SQL NULL.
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
        // updateTime is a primitive, so this column is never bound as NULL.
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
    this.deleteOldestStatement = new wq(database) {
      @Override
      public String d() {
        // Removes the rows with the smallest update_time, oldest first. With 10 rows and a bound
        // limit of 3, the 3 earliest go and 7 stay. If the limit is at least the row count, every
        // row goes. In SQLite a negative limit means no limit, so it also clears the table.
        final String _query = "delete from search_word where id in(select id from search_word order by update_time limit ?)";
        return _query;
      }
    };
    this.deleteAllStatement = new wq(database) {
      @Override
      public String d() {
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
        // If the adapter call throws, setTransactionSuccessful is skipped and endTransaction rolls
        // the insert back.
        database.beginTransaction();
        try {
          insertionAdapter.i(searchWord);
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
    // Newest first. Ties on update_time come back in no set order.
    final String _sql = "SELECT * FROM search_word order by update_time DESC";
    final qq _statement = qq.a(_sql, 0);
    return tq.a(database, false, new String[]{"search_word"}, new Callable<List<SearchWord>>() {
      @Override
      public List<SearchWord> call() throws Exception {
        final Cursor _cursor = ir.d(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = hr.e(_cursor, "id");
          final int _cursorIndexOfWord = hr.e(_cursor, "word");
          final int _cursorIndexOfUpdateTime = hr.e(_cursor, "update_time");
          final int _cursorIndexOfExtra1 = hr.e(_cursor, "extra1");
          final int _cursorIndexOfExtra2 = hr.e(_cursor, "extra2");
          final int _cursorIndexOfExtra3 = hr.e(_cursor, "extra3");
          // The list is presized to the row count, so it never has to grow while rows are read.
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

      @Override
      public void finalize() {
        _statement.f();
      }
    });
  }

  @Override
  public Single<Integer> countSearchWords() {
    final String _sql = "SELECT count(*) from search_word";
    final qq _statement = qq.a(_sql, 0);
    return tq.g(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = ir.d(database, _statement, false, null);
        try {
          final Integer _result;
          // count(*) always returns exactly one non-null row. The empty-result exception is
          // reached only if that row is missing or NULL.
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
        _statement.f();
      }
    });
  }

  @Override
  public Completable deleteOldest(final int count) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteOldestStatement.a();
        int _argIndex = 1;
        // The limit is bound before the transaction opens. The statement is handed back in
        // finally, after endTransaction, even when the delete throws.
        _stmt.bindLong(_argIndex, count);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          deleteOldestStatement.f(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteAllStatement.a();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          deleteAllStatement.f(_stmt);
        }
      }
    });
  }
}
