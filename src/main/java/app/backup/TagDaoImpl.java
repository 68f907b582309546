/*
 * Stores and reads rows of the `tag` SQLite table through Room, implementing TagDao. The
 * constructor builds one insertion adapter and four shared update/delete statements, and the write
 * methods reuse them by acquiring a statement, running it inside a transaction and releasing it in
 * a finally block. Rows carry a soft-delete mark in extra1 ('need_delete') and a backup flag in
 * is_backup. updateTagNeedDelete sets the mark and clears the flag. listTag, listTagUnBackUp and
 * countUnBackUpNotDelete skip marked rows, listTagNeedDelete returns only marked rows, and
 * updateTagSyncSuc sets the flag for unmarked rows. The Completable and Flowable methods run
 * nothing until subscribed; the other methods block the calling thread.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melvetro.sbookkeeping.database.dao.TagDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;


/**
 * Holds no state of its own apart from the database handle and the prepared helpers built once in
 * the constructor. Every method reads or writes the single `tag` table, so the Flowable from
 * listTag re-emits after any write made here.
 */
public final class TagDaoImpl implements TagDao {
   /**
    * Database every query and transaction runs against. It is shared by all helpers below, and
    * each of them is bound to it at construction.
    */
   private final RoomDatabase __db;
   /**
    * Turns a TagEntity into one INSERT OR REPLACE row. Used by both insert overloads and by
    * insertNoFlow.
    */
   private final EntityInsertionAdapter<TagEntity> __insertionAdapterOfTagEntity;
   /**
    * Shared statement that removes rows whose tag_name equals the bound name. Used by delete and
    * deleteNoFLow, so each caller must release it after use.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteByName;
   private final SharedSQLiteStatement __preparedStmtOfClearTable;
   /**
    * Shared statement used by updateTagSyncSuc. It takes no arguments, so the same compiled
    * statement runs unchanged every time.
    */
   private final SharedSQLiteStatement __preparedStmtOfUpdateSyncSuc;
   /**
    * Shared statement used by updateTagNeedDelete. Its one argument is the tag name to mark.
    */
   private final SharedSQLiteStatement __preparedStmtOftagUpdateNeedDelete;

   /**
    * Only stores the database and builds the helper objects. No SQL runs here, because each helper
    * compiles its query lazily when it is first acquired.
    */
   public TagDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfTagEntity = new EntityInsertionAdapter<TagEntity>(__db) {
         @Override
         public String createQuery() {
            // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row id. For
            // example, an entity with id 0 becomes a new row, while an entity with id 7 replaces
            // any row that already has id 7. The column list fixes the parameter positions 1 to 19
            // that bind() must follow.
            return "INSERT OR REPLACE INTO `tag` (`id`,`tag_id`,`tag_name`,`is_backup`,`sort`,`type`,`typeName`,`sub_type`,`sub_type_name`,`extra1`,`extra2`,`extra3`,`extra4`,`extra5`,`extra6`,`extra7`,`extra8`,`extra9`,`extra10`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, TagEntity value) {
            // Each index here must match the position of its column in the INSERT above. Binding
            // id first is what feeds the nullif(?, 0) slot. The nullable string fields bind SQL
            // NULL instead of calling bindString, which does not accept null. The int fields are
            // widened to long, since bindLong is the only integer binder.
            stmt.bindLong(1, value.id);
            if(value.tagId == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.tagId);
            }

            if(value.tagName == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.tagName);
            }

            // is_backup, sort, type and sub_type are primitive ints, so they never bind NULL. An
            // unset value is stored as 0.
            stmt.bindLong(4, (long)value.isBackup);
            stmt.bindLong(5, (long)value.sort);
            stmt.bindLong(6, (long)value.type);
            if(value.typeName == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, value.typeName);
            }

            stmt.bindLong(8, (long)value.subType);
            if(value.subTypeName == null) {
               stmt.bindNull(9);
            } else {
               stmt.bindString(9, value.subTypeName);
            }

            if(value.extra1 == null) {
               stmt.bindNull(10);
            } else {
               stmt.bindString(10, value.extra1);
            }

            if(value.extra2 == null) {
               stmt.bindNull(11);
            } else {
               stmt.bindString(11, value.extra2);
            }

            if(value.extra3 == null) {
               stmt.bindNull(12);
            } else {
               stmt.bindString(12, value.extra3);
            }

            if(value.extra4 == null) {
               stmt.bindNull(13);
            } else {
               stmt.bindString(13, value.extra4);
            }

            if(value.extra5 == null) {
               stmt.bindNull(14);
            } else {
               stmt.bindString(14, value.extra5);
            }

            if(value.extra6 == null) {
               stmt.bindNull(15);
            } else {
               stmt.bindString(15, value.extra6);
            }

            if(value.extra7 == null) {
               stmt.bindNull(16);
            } else {
               stmt.bindString(16, value.extra7);
            }

            if(value.extra8 == null) {
               stmt.bindNull(17);
            } else {
               stmt.bindString(17, value.extra8);
            }

            if(value.extra9 == null) {
               stmt.bindNull(18);
            } else {
               stmt.bindString(18, value.extra9);
            }

            if(value.extra10 == null) {
               stmt.bindNull(19);
            } else {
               stmt.bindString(19, value.extra10);
            }

         }
      };
      // The four statements below are compiled once and pooled by SharedSQLiteStatement. A caller
      // that acquires one must release it, or the next acquire has to build a new one.
      this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Binding a null name gives `tag_name = NULL`, which is never true in SQL. A null name
            // therefore deletes nothing instead of deleting rows whose name is NULL.
            return "DELETE FROM tag WHERE tag_name = ?";
         }
      };
      this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Removes every row, including rows marked for deletion and rows not yet backed up.
            return "DELETE FROM tag";
         }
      };
      this.__preparedStmtOfUpdateSyncSuc = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Only rows without the extra1 mark are flipped to 1. Marked rows keep is_backup = 0,
            // so they still show up in countUnBackUp after a sync. The WHERE clause matches the
            // filter in listTagUnBackUp.
            return "UPDATE tag SET is_backup = 1 WHERE extra1 is null and is_backup = 0";
         }
      };
      this.__preparedStmtOftagUpdateNeedDelete = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // A soft delete. The row stays in the table but leaves listTag and listTagUnBackUp,
            // and it becomes visible to listTagNeedDelete. Resetting is_backup to 0 means
            // countUnBackUp counts it again even if it had been synced.
            return "UPDATE tag SET extra1 = \'need_delete\',is_backup = 0 WHERE tag_name = ?";
         }
      };
   }

   /**
    * The insert runs only when the Completable is subscribed, and again on each new subscription.
    * A failure inside the transaction reaches the subscriber as onError. This path calls no
    * assertNotSuspendingTransaction, unlike insertNoFlow.
    */
   @Override
   public Completable insert(final TagEntity tag) {
      return Completable.fromCallable(new Callable<Void>() {
         @Override
         public Void call() throws Exception {
            // If the adapter throws, setTransactionSuccessful is skipped, so endTransaction in the
            // finally block rolls the insert back.
            TagDaoImpl.this.__db.beginTransaction();

            try {
               TagDaoImpl.this.__insertionAdapterOfTagEntity.insert(tag);
               TagDaoImpl.this.__db.setTransactionSuccessful();
            } finally {
               TagDaoImpl.this.__db.endTransaction();
            }

            return null;
         }
      });
   }

   /**
    * Blocking batch insert. All entities go in one transaction, so if any insert throws, none of
    * the list is kept. Because of OR REPLACE, an entity whose id already exists overwrites that
    * row rather than failing.
    */
   @Override
   public void insertNoFlow(List<TagEntity> tag) {
      // Fails fast when the call is made from inside a suspending Room transaction, before any
      // statement is touched.
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfTagEntity.insert(tag);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Deferred delete by exact tag_name. The name is bound when the Completable runs, not when it
    * is created.
    */
   @Override
   public Completable delete(final String tagName) {
      return Completable.fromCallable(new Callable<Void>() {
         @Override
         public Void call() throws Exception {
            // The statement is acquired and bound before the transaction starts, and is released
            // only after endTransaction. Releasing it earlier would let another caller rebind it
            // while it is still running.
            SupportSQLiteStatement stmt = TagDaoImpl.this.__preparedStmtOfDeleteByName.acquire();
            if(tagName == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, tagName);
            }

            TagDaoImpl.this.__db.beginTransaction();

            try {
               stmt.executeUpdateDelete();
               TagDaoImpl.this.__db.setTransactionSuccessful();
            } finally {
               TagDaoImpl.this.__db.endTransaction();
               TagDaoImpl.this.__preparedStmtOfDeleteByName.release(stmt);
            }

            return null;
         }
      });
   }

   /**
    * Synchronous twin of delete(String). It follows the same acquire, bind, transaction and
    * release order, but checks the transaction context first and runs on the caller's thread.
    */
   @Override
   public void deleteNoFLow(String tagName) {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteByName.acquire();
      if(tagName == null) {
         stmt.bindNull(1);
      } else {
         stmt.bindString(1, tagName);
      }

      this.__db.beginTransaction();

      try {
         stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfDeleteByName.release(stmt);
      }

   }

   /**
    * Hard-deletes the whole table in one transaction. Unlike updateTagNeedDelete, it leaves no
    * marked rows behind for listTagNeedDelete to find.
    */
   @Override
   public void clearTable() {
      this.__db.assertNotSuspendingTransaction();
      // The statement needs no binding. The finally block still releases it so the pooled instance
      // can be reused by the next clearTable.
      SupportSQLiteStatement stmt = this.__preparedStmtOfClearTable.acquire();
      this.__db.beginTransaction();

      try {
         stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfClearTable.release(stmt);
      }

   }

   /**
    * Live query of unmarked rows, highest sort first. Each time the `tag` table is invalidated by
    * a write, the callable below runs again and emits a fresh list. Rows with any non-null extra1
    * are left out, not only those marked 'need_delete'.
    */
   @Override
   public Flowable<List<TagEntity>> listTag() {
      // The statement has no arguments, so the same object can be re-run on every emission without
      // rebinding.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tag WHERE extra1 is null ORDER BY sort DESC", 0);
      // The false argument means the query is not wrapped in a transaction. The table array
      // {"tag"} is the set whose changes trigger a new emission.
      return RxRoom.createFlowable(this.__db, false, new String[]{"tag"}, new Callable<List<TagEntity>>() {
         // The query is reused on every emission, so it is only released when the callable is collected
         @Override
         public void finalize() {
            _statement.release();
         }

         @Override
         public List<TagEntity> call() throws Exception {
            // The final null means no cancellation signal, so a running query is not interrupted.
            Cursor _cursor = DBUtil.query(TagDaoImpl.this.__db, _statement, false, null);

            try {
               // Column positions are looked up by name once per query, so the order of columns
               // returned by SELECT * does not matter. A missing column throws instead of reading
               // the wrong data.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
               int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_name");
               int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
               int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
               int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
               int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
               int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
               int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
               int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
               int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
               int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
               int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
               int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
               int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
               int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
               int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
               int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
               // Sized from the row count to avoid regrowth. An empty table yields an empty list,
               // never null.
               ArrayList _result = new ArrayList(_cursor.getCount());

               // Each string column is checked with isNull first, so a NULL becomes a null field
               // rather than whatever getString would return. The int and long columns are read
               // directly.
               while(_cursor.moveToNext()) {
                  TagEntity _item = new TagEntity();
                  _item.id = _cursor.getLong(_cursorIndexOfId);
                  if(_cursor.isNull(_cursorIndexOfTagId)) {
                     _item.tagId = null;
                  } else {
                     _item.tagId = _cursor.getString(_cursorIndexOfTagId);
                  }

                  if(_cursor.isNull(_cursorIndexOfTagName)) {
                     _item.tagName = null;
                  } else {
                     _item.tagName = _cursor.getString(_cursorIndexOfTagName);
                  }

                  _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
                  _item.sort = _cursor.getInt(_cursorIndexOfSort);
                  _item.type = _cursor.getInt(_cursorIndexOfType);
                  if(_cursor.isNull(_cursorIndexOfTypeName)) {
                     _item.typeName = null;
                  } else {
                     _item.typeName = _cursor.getString(_cursorIndexOfTypeName);
                  }

                  _item.subType = _cursor.getInt(_cursorIndexOfSubType);
                  if(_cursor.isNull(_cursorIndexOfSubTypeName)) {
                     _item.subTypeName = null;
                  } else {
                     _item.subTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
                  }

                  if(_cursor.isNull(_cursorIndexOfExtra1)) {
                     _item.extra1 = null;
                  } else {
                     _item.extra1 = _cursor.getString(_cursorIndexOfExtra1);
                  }

                  if(_cursor.isNull(_cursorIndexOfExtra2)) {
                     _item.extra2 = null;
                  } else {
                     _item.extra2 = _cursor.getString(_cursorIndexOfExtra2);
                  }

                  if(_cursor.isNull(_cursorIndexOfExtra3)) {
                     _item.extra3 = null;
                  } else {
                     _item.extra3 = _cursor.getString(_cursorIndexOfExtra3);
                  }

                  if(_cursor.isNull(_cursorIndexOfExtra4)) {
                     _item.extra4 = null;
                  } else {
                     _item.extra4 = _cursor.getString(_cursorIndexOfExtra4);
                  }

                  if(_cursor.isNull(_cursorIndexOfExtra5)) {
                     _item.extra5 = null;
                  } else {
                     _item.extra5 = _cursor.getString(_cursorIndexOfExtra5);
                  }

                  if(_cursor.isNull(_cursorIndexOfExtra6)) {
                     _item.extra6 = null;
                  } else {
                     _item.extra6 = _cursor.getString(_cursorIndexOfExtra6);
                  }

                  if(_cursor.isNull(_cursorIndexOfExtra7)) {
                     _item.extra7 = null;
                  } else {
                     _item.extra7 = _cursor.getString(_cursorIndexOfExtra7);
                  }

                  if(_cursor.isNull(_cursorIndexOfExtra8)) {
                     _item.extra8 = null;
                  } else {
                     _item.extra8 = _cursor.getString(_cursorIndexOfExtra8);
                  }

                  if(_cursor.isNull(_cursorIndexOfExtra9)) {
                     _item.extra9 = null;
                  } else {
                     _item.extra9 = _cursor.getString(_cursorIndexOfExtra9);
                  }

                  if(_cursor.isNull(_cursorIndexOfExtra10)) {
                     _item.extra10 = null;
                  } else {
                     _item.extra10 = _cursor.getString(_cursorIndexOfExtra10);
                  }

                  _result.add(_item);
               }

               // The list is returned before the finally block runs, so the cursor is closed on
               // both the success and the exception path.
               return _result;
            } finally {
               _cursor.close();
            }
         }
      });
   }

   /**
    * Blocking read of rows soft-deleted by updateTagNeedDelete. There is no ORDER BY, so the order
    * is whatever SQLite produces. The statement is released in the finally block, because it is
    * not kept for re-use as in listTag.
    */
   @Override
   public List<TagEntity> listTagNeedDelete() {
      // The literal must match the value written by the need-delete update exactly. A row whose
      // extra1 holds any other value is returned neither here nor by listTag.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tag WHERE extra1 = \'need_delete\'", 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      // Assigned only inside the try block. If the mapping throws, the exception propagates after
      // the cursor and statement are released, and nothing is returned.
      List tags;
      try {
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
         int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_name");
         int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
         int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
         int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
         int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
         int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
         int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
         int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
         int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
         int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
         int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
         int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
         int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
         int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
         int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
         int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
         ArrayList _result = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            TagEntity _item = new TagEntity();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            if(_cursor.isNull(_cursorIndexOfTagId)) {
               _item.tagId = null;
            } else {
               _item.tagId = _cursor.getString(_cursorIndexOfTagId);
            }

            if(_cursor.isNull(_cursorIndexOfTagName)) {
               _item.tagName = null;
            } else {
               _item.tagName = _cursor.getString(_cursorIndexOfTagName);
            }

            _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
            _item.sort = _cursor.getInt(_cursorIndexOfSort);
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if(_cursor.isNull(_cursorIndexOfTypeName)) {
               _item.typeName = null;
            } else {
               _item.typeName = _cursor.getString(_cursorIndexOfTypeName);
            }

            _item.subType = _cursor.getInt(_cursorIndexOfSubType);
            if(_cursor.isNull(_cursorIndexOfSubTypeName)) {
               _item.subTypeName = null;
            } else {
               _item.subTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
            }

            if(_cursor.isNull(_cursorIndexOfExtra1)) {
               _item.extra1 = null;
            } else {
               _item.extra1 = _cursor.getString(_cursorIndexOfExtra1);
            }

            if(_cursor.isNull(_cursorIndexOfExtra2)) {
               _item.extra2 = null;
            } else {
               _item.extra2 = _cursor.getString(_cursorIndexOfExtra2);
            }

            if(_cursor.isNull(_cursorIndexOfExtra3)) {
               _item.extra3 = null;
            } else {
               _item.extra3 = _cursor.getString(_cursorIndexOfExtra3);
            }

            if(_cursor.isNull(_cursorIndexOfExtra4)) {
               _item.extra4 = null;
            } else {
               _item.extra4 = _cursor.getString(_cursorIndexOfExtra4);
            }

            if(_cursor.isNull(_cursorIndexOfExtra5)) {
               _item.extra5 = null;
            } else {
               _item.extra5 = _cursor.getString(_cursorIndexOfExtra5);
            }

            if(_cursor.isNull(_cursorIndexOfExtra6)) {
               _item.extra6 = null;
            } else {
               _item.extra6 = _cursor.getString(_cursorIndexOfExtra6);
            }

            if(_cursor.isNull(_cursorIndexOfExtra7)) {
               _item.extra7 = null;
            } else {
               _item.extra7 = _cursor.getString(_cursorIndexOfExtra7);
            }

            if(_cursor.isNull(_cursorIndexOfExtra8)) {
               _item.extra8 = null;
            } else {
               _item.extra8 = _cursor.getString(_cursorIndexOfExtra8);
            }

            if(_cursor.isNull(_cursorIndexOfExtra9)) {
               _item.extra9 = null;
            } else {
               _item.extra9 = _cursor.getString(_cursorIndexOfExtra9);
            }

            if(_cursor.isNull(_cursorIndexOfExtra10)) {
               _item.extra10 = null;
            } else {
               _item.extra10 = _cursor.getString(_cursorIndexOfExtra10);
            }

            _result.add(_item);
         }

         tags = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return tags;
   }

   /**
    * Returns unmarked rows with is_backup = 0, sorted by sort descending. This is the same filter
    * that updateTagSyncSuc uses, so calling that update afterwards flips these rows to 1. The two
    * calls are separate, however, and rows written in between are flipped too.
    */
   @Override
   public List<TagEntity> listTagUnBackUp() {
      // Two rows with equal sort values have no tie-breaker, so their relative order is not fixed.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tag WHERE extra1 is null and is_backup = 0 ORDER BY sort DESC", 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      List tags;
      try {
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
         int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_name");
         int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
         int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
         int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
         int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
         int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
         int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
         int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
         int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
         int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
         int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
         int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
         int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
         int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
         int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
         int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
         ArrayList _result = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            TagEntity _item = new TagEntity();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            if(_cursor.isNull(_cursorIndexOfTagId)) {
               _item.tagId = null;
            } else {
               _item.tagId = _cursor.getString(_cursorIndexOfTagId);
            }

            if(_cursor.isNull(_cursorIndexOfTagName)) {
               _item.tagName = null;
            } else {
               _item.tagName = _cursor.getString(_cursorIndexOfTagName);
            }

            _item.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
            _item.sort = _cursor.getInt(_cursorIndexOfSort);
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if(_cursor.isNull(_cursorIndexOfTypeName)) {
               _item.typeName = null;
            } else {
               _item.typeName = _cursor.getString(_cursorIndexOfTypeName);
            }

            _item.subType = _cursor.getInt(_cursorIndexOfSubType);
            if(_cursor.isNull(_cursorIndexOfSubTypeName)) {
               _item.subTypeName = null;
            } else {
               _item.subTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
            }

            if(_cursor.isNull(_cursorIndexOfExtra1)) {
               _item.extra1 = null;
            } else {
               _item.extra1 = _cursor.getString(_cursorIndexOfExtra1);
            }

            if(_cursor.isNull(_cursorIndexOfExtra2)) {
               _item.extra2 = null;
            } else {
               _item.extra2 = _cursor.getString(_cursorIndexOfExtra2);
            }

            if(_cursor.isNull(_cursorIndexOfExtra3)) {
               _item.extra3 = null;
            } else {
               _item.extra3 = _cursor.getString(_cursorIndexOfExtra3);
            }

            if(_cursor.isNull(_cursorIndexOfExtra4)) {
               _item.extra4 = null;
            } else {
               _item.extra4 = _cursor.getString(_cursorIndexOfExtra4);
            }

            if(_cursor.isNull(_cursorIndexOfExtra5)) {
               _item.extra5 = null;
            } else {
               _item.extra5 = _cursor.getString(_cursorIndexOfExtra5);
            }

            if(_cursor.isNull(_cursorIndexOfExtra6)) {
               _item.extra6 = null;
            } else {
               _item.extra6 = _cursor.getString(_cursorIndexOfExtra6);
            }

            if(_cursor.isNull(_cursorIndexOfExtra7)) {
               _item.extra7 = null;
            } else {
               _item.extra7 = _cursor.getString(_cursorIndexOfExtra7);
            }

            if(_cursor.isNull(_cursorIndexOfExtra8)) {
               _item.extra8 = null;
            } else {
               _item.extra8 = _cursor.getString(_cursorIndexOfExtra8);
            }

            if(_cursor.isNull(_cursorIndexOfExtra9)) {
               _item.extra9 = null;
            } else {
               _item.extra9 = _cursor.getString(_cursorIndexOfExtra9);
            }

            if(_cursor.isNull(_cursorIndexOfExtra10)) {
               _item.extra10 = null;
            } else {
               _item.extra10 = _cursor.getString(_cursorIndexOfExtra10);
            }

            _result.add(_item);
         }

         tags = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return tags;
   }

   /**
    * Counts every row with is_backup = 0, including soft-deleted ones. For rows A(extra1 null, 0),
    * B('need_delete', 0) and C(null, 1), this returns 2, while countUnBackUpNotDelete returns 1.
    */
   @Override
   public int countUnBackUp() {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(id) FROM tag WHERE is_backup = 0", 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      int count;
      try {
         int _result;
         // An aggregate query always yields one row, so the 0 fallback only applies if the cursor
         // comes back empty. count(id) skips rows whose id is NULL.
         if(_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
         } else {
            _result = 0;
         }

         count = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return count;
   }

   /**
    * Same count as countUnBackUp but ignores rows with any non-null extra1. Its result therefore
    * equals the size of listTagUnBackUp at the moment of the call.
    */
   @Override
   public int countUnBackUpNotDelete() {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(id) FROM tag WHERE is_backup = 0 AND extra1 is null", 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      int count;
      try {
         int _result;
         if(_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
         } else {
            _result = 0;
         }

         count = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return count;
   }

   /**
    * Returns the largest sort value in the whole table, including soft-deleted rows.
    */
   @Override
   public int maxSort() {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT max(sort) FROM tag", 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      int maxSortValue;
      try {
         int _result;
         // On an empty table, max(sort) still returns one row whose value is NULL. The else branch
         // therefore does not cover that case; the value comes from getInt reading that NULL
         // column, with no isNull check.
         if(_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
         } else {
            _result = 0;
         }

         maxSortValue = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return maxSortValue;
   }

   /**
    * Looks up one row by exact name, whether it is soft-deleted or not. A null name binds SQL
    * NULL, matches nothing and returns null.
    */
   @Override
   public TagEntity getTag(String tagName) {
      // The 1 reserves a single argument slot, which the name is bound to below.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tag WHERE tag_name = ?", 1);
      if(tagName == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, tagName);
      }

      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      TagEntity tag;
      try {
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
         int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_name");
         int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
         int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
         int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
         int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type");
         int _cursorIndexOfSubTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_type_name");
         int _cursorIndexOfExtra1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra1");
         int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra2");
         int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra3");
         int _cursorIndexOfExtra4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra4");
         int _cursorIndexOfExtra5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra5");
         int _cursorIndexOfExtra6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra6");
         int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra7");
         int _cursorIndexOfExtra8 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra8");
         int _cursorIndexOfExtra9 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra9");
         int _cursorIndexOfExtra10 = CursorUtil.getColumnIndexOrThrow(_cursor, "extra10");
         TagEntity _result;
         // Only the first row is mapped. If several rows share the name, which one comes back is
         // not fixed, because the query has no ORDER BY.
         if(_cursor.moveToFirst()) {
            _result = new TagEntity();
            _result.id = _cursor.getLong(_cursorIndexOfId);
            if(_cursor.isNull(_cursorIndexOfTagId)) {
               _result.tagId = null;
            } else {
               _result.tagId = _cursor.getString(_cursorIndexOfTagId);
            }

            if(_cursor.isNull(_cursorIndexOfTagName)) {
               _result.tagName = null;
            } else {
               _result.tagName = _cursor.getString(_cursorIndexOfTagName);
            }

            _result.isBackup = _cursor.getInt(_cursorIndexOfIsBackup);
            _result.sort = _cursor.getInt(_cursorIndexOfSort);
            _result.type = _cursor.getInt(_cursorIndexOfType);
            if(_cursor.isNull(_cursorIndexOfTypeName)) {
               _result.typeName = null;
            } else {
               _result.typeName = _cursor.getString(_cursorIndexOfTypeName);
            }

            _result.subType = _cursor.getInt(_cursorIndexOfSubType);
            if(_cursor.isNull(_cursorIndexOfSubTypeName)) {
               _result.subTypeName = null;
            } else {
               _result.subTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
            }

            if(_cursor.isNull(_cursorIndexOfExtra1)) {
               _result.extra1 = null;
            } else {
               _result.extra1 = _cursor.getString(_cursorIndexOfExtra1);
            }

            if(_cursor.isNull(_cursorIndexOfExtra2)) {
               _result.extra2 = null;
            } else {
               _result.extra2 = _cursor.getString(_cursorIndexOfExtra2);
            }

            if(_cursor.isNull(_cursorIndexOfExtra3)) {
               _result.extra3 = null;
            } else {
               _result.extra3 = _cursor.getString(_cursorIndexOfExtra3);
            }

            if(_cursor.isNull(_cursorIndexOfExtra4)) {
               _result.extra4 = null;
            } else {
               _result.extra4 = _cursor.getString(_cursorIndexOfExtra4);
            }

            if(_cursor.isNull(_cursorIndexOfExtra5)) {
               _result.extra5 = null;
            } else {
               _result.extra5 = _cursor.getString(_cursorIndexOfExtra5);
            }

            if(_cursor.isNull(_cursorIndexOfExtra6)) {
               _result.extra6 = null;
            } else {
               _result.extra6 = _cursor.getString(_cursorIndexOfExtra6);
            }

            if(_cursor.isNull(_cursorIndexOfExtra7)) {
               _result.extra7 = null;
            } else {
               _result.extra7 = _cursor.getString(_cursorIndexOfExtra7);
            }

            if(_cursor.isNull(_cursorIndexOfExtra8)) {
               _result.extra8 = null;
            } else {
               _result.extra8 = _cursor.getString(_cursorIndexOfExtra8);
            }

            if(_cursor.isNull(_cursorIndexOfExtra9)) {
               _result.extra9 = null;
            } else {
               _result.extra9 = _cursor.getString(_cursorIndexOfExtra9);
            }

            if(_cursor.isNull(_cursorIndexOfExtra10)) {
               _result.extra10 = null;
            } else {
               _result.extra10 = _cursor.getString(_cursorIndexOfExtra10);
            }
         } else {
            // No matching row gives null rather than an empty entity, so callers must check for
            // null.
            _result = null;
         }

         tag = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return tag;
   }

   /**
    * Soft-deletes every row with the given name in one transaction. A null name binds NULL and
    * updates nothing.
    */
   @Override
   public void updateTagNeedDelete(String tagName) {
      this.__db.assertNotSuspendingTransaction();
      // The statement is bound before beginTransaction and released after endTransaction in the
      // finally block, the same order used by the delete methods.
      SupportSQLiteStatement stmt = this.__preparedStmtOftagUpdateNeedDelete.acquire();
      if(tagName == null) {
         stmt.bindNull(1);
      } else {
         stmt.bindString(1, tagName);
      }

      this.__db.beginTransaction();

      try {
         stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOftagUpdateNeedDelete.release(stmt);
      }

   }

   /**
    * Marks all unmarked, not-yet-backed-up rows as backed up in a single UPDATE. With no argument
    * to bind, it goes straight from acquire to execute.
    */
   @Override
   public void updateTagSyncSuc() {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement stmt = this.__preparedStmtOfUpdateSyncSuc.acquire();
      this.__db.beginTransaction();

      try {
         stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfUpdateSyncSuc.release(stmt);
      }

   }

   /**
    * Deferred batch insert. The whole list is written in one transaction when the Completable is
    * subscribed, so a failure part-way leaves none of the rows. An empty list runs an empty
    * transaction and completes normally.
    */
   @Override
   public Completable insert(final List<TagEntity> tags) {
      return Completable.fromCallable(new Callable<Void>() {
         @Override
         public Void call() throws Exception {
            TagDaoImpl.this.__db.beginTransaction();

            try {
               TagDaoImpl.this.__insertionAdapterOfTagEntity.insert(tags);
               TagDaoImpl.this.__db.setTransactionSuccessful();
            } finally {
               TagDaoImpl.this.__db.endTransaction();
            }

            return null;
         }
      });
   }

   /**
    * Returns the shared immutable empty list, so adding to it throws
    * UnsupportedOperationException. It does not read the database or any field of this class.
    */
   public static List<Class<?>> emptyClassList() {
      return Collections.emptyList();
   }
}
