package app.backup;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melvetro.sbookkeeping.database.dao.SearchHistoryDao;
import com.melvetro.sbookkeeping.database.entity.SearchHistoryEntity;

import io.reactivex.Flowable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of SearchHistoryDao over the `searchHistory` table.
 */
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchHistoryEntity> __insertionAdapterOfSearchHistoryEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public SearchHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryEntity = new EntityInsertionAdapter<SearchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `searchHistory` (`id`,`search_history_id`,`name`,`create_time`,`extra1`,`extra2`,`extra3`,`extra4`,`extra5`,`extra6`,`extra7`,`extra8`,`extra9`,`extra10`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryEntity value) {
        stmt.bindLong(1, value.id);
        bindText(stmt, 2, value.searchHistoryId);
        bindText(stmt, 3, value.name);
        stmt.bindLong(4, value.createTime);
        bindText(stmt, 5, value.extra1);
        bindText(stmt, 6, value.extra2);
        bindText(stmt, 7, value.extra3);
        bindText(stmt, 8, value.extra4);
        bindText(stmt, 9, value.extra5);
        bindText(stmt, 10, value.extra6);
        bindText(stmt, 11, value.extra7);
        bindText(stmt, 12, value.extra8);
        bindText(stmt, 13, value.extra9);
        bindText(stmt, 14, value.extra10);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM searchHistory WHERE name = ?";
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE searchHistory SET create_time = ? WHERE name = ?";
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM searchHistory";
      }
    };
  }

  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final SearchHistoryEntity searchHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistoryEntity.insert(searchHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    bindText(_stmt, 1, name);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void update(final long createTime, final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    _stmt.bindLong(1, createTime);
    bindText(_stmt, 2, name);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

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

  @Override
  public Flowable<List<SearchHistoryEntity>> listHistory() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM searchHistory ORDER BY create_time DESC", 0);
    return RxRoom.createFlowable(__db, false, new String[] {"searchHistory"}, new Callable<List<SearchHistoryEntity>>() {
      @Override
      public List<SearchHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSearchHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "search_history_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int[] _extras = new int[10];
          for (int _i = 0; _i < 10; _i++) {
            _extras[_i] = CursorUtil.getColumnIndexOrThrow(_cursor, "extra" + (_i + 1));
          }
          final List<SearchHistoryEntity> _result = new ArrayList<SearchHistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchHistoryEntity _item = new SearchHistoryEntity();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.searchHistoryId = _cursor.isNull(_cursorIndexOfSearchHistoryId) ? null : _cursor.getString(_cursorIndexOfSearchHistoryId);
            _item.name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
            _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item.extra1 = _cursor.getString(_extras[0]);
            _item.extra2 = _cursor.getString(_extras[1]);
            _item.extra3 = _cursor.getString(_extras[2]);
            _item.extra4 = _cursor.getString(_extras[3]);
            _item.extra5 = _cursor.getString(_extras[4]);
            _item.extra6 = _cursor.getString(_extras[5]);
            _item.extra7 = _cursor.getString(_extras[6]);
            _item.extra8 = _cursor.getString(_extras[7]);
            _item.extra9 = _cursor.getString(_extras[8]);
            _item.extra10 = _cursor.getString(_extras[9]);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
