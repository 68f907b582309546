/*
 * Room-style implementation of DataCenterDB. createOpenHelper builds a RoomOpenHelper whose
 * delegate creates, drops and validates the clickInfo and launchInfo tables for schema version 2,
 * and the configured SQLite open-helper factory wraps it. The invalidation tracker watches both
 * tables, and clearAllTables empties them in one transaction. Each DAO accessor lazily creates a
 * single DAO instance that every caller of this database shares.
 */
package com.telrovio.statics.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.backup.ClickInfoDao;
import app.backup.ClickInfoDao_Impl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import app.backup.LaunchInfoDao;
import app.backup.LaunchInfoDao_Impl;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataCenterDB_Impl extends DataCenterDB {
  // Volatile so that a DAO published inside the synchronized block is seen fully built by the
  // unlocked first check.
  private volatile ClickInfoDao _dataCenterClickInfoDao;

  private volatile LaunchInfoDao _dataCenterLaunchDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 2 must match the @Database version. The two hash strings passed at the end
    // let RoomOpenHelper compare the expected schema identity with the one stored in
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and nullability here must agree with validateMigration below, or opening
        // the database after a migration throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `clickInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event` TEXT, `extra` TEXT, `happenTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `launchInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT, `data` TEXT, `bfCnt` INTEGER NOT NULL, `uploading` INTEGER NOT NULL)");
        // The row written here stores the same identity hash string that is passed to
        // RoomOpenHelper below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"cc80460e7c2aec4d3fb2e219faa04f58\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table stays.
        _db.execSQL("DROP TABLE IF EXISTS `clickInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `launchInfo`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were added. Otherwise each callback is notified in
        // list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the invalidation tracker is initialised and before
        // callbacks run, so both can use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape of clickInfo: id is the primary key at position 1, event and extra are
        // nullable text, and happenTime is a non-null integer, with no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsClickInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsClickInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsClickInfo.put("event", new TableInfo.Column("event", "TEXT", false, 0));
        _columnsClickInfo.put("extra", new TableInfo.Column("extra", "TEXT", false, 0));
        _columnsClickInfo.put("happenTime", new TableInfo.Column("happenTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClickInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClickInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClickInfo = new TableInfo("clickInfo", _columnsClickInfo, _foreignKeysClickInfo, _indicesClickInfo);
        final TableInfo _existingClickInfo = TableInfo.read(_db, "clickInfo");
        // Any mismatch with the table actually on disk aborts with both descriptions in the
        // message.
        if (!_infoClickInfo.equals(_existingClickInfo)) {
          throw new IllegalStateException("Migration didn't properly handle clickInfo(com.telrovio.statics.database.entity.DataCenterClickEntity).\n"
                  + " Expected:\n" + _infoClickInfo + "\n"
                  + " Found:\n" + _existingClickInfo);
        }
        // launchInfo expects id as the primary key, nullable uuid and data text, and non-null
        // integer bfCnt and uploading columns.
        final HashMap<String, TableInfo.Column> _columnsLaunchInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsLaunchInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLaunchInfo.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0));
        _columnsLaunchInfo.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        _columnsLaunchInfo.put("bfCnt", new TableInfo.Column("bfCnt", "INTEGER", true, 0));
        _columnsLaunchInfo.put("uploading", new TableInfo.Column("uploading", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLaunchInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLaunchInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLaunchInfo = new TableInfo("launchInfo", _columnsLaunchInfo, _foreignKeysLaunchInfo, _indicesLaunchInfo);
        final TableInfo _existingLaunchInfo = TableInfo.read(_db, "launchInfo");
        if (!_infoLaunchInfo.equals(_existingLaunchInfo)) {
          throw new IllegalStateException("Migration didn't properly handle launchInfo(com.telrovio.statics.database.entity.DataCenterLaunchEntity).\n"
                  + " Expected:\n" + _infoLaunchInfo + "\n"
                  + " Found:\n" + _existingLaunchInfo);
        }
      }
    }, "cc80460e7c2aec4d3fb2e219faa04f58", "32dafb7be84088ca929adea662f913db");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The database file name comes from the configuration, and the helper factory picks the
    // concrete SQLite implementation.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both table names are registered, so writes to either one notify observers.
    return new InvalidationTracker(this, "clickInfo","launchInfo");
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread because the deletes, checkpoint and VACUUM below block.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      beginTransaction();
      _db.execSQL("DELETE FROM `clickInfo`");
      _db.execSQL("DELETE FROM `launchInfo`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
      // After the transaction ends, a full WAL checkpoint runs. VACUUM runs only when no outer
      // transaction is still open, because SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ClickInfoDao clickInfoInstance() {
    // Double-checked lazy creation: the fast path skips locking once the DAO exists, and the lock
    // on this database ensures one ClickInfoDao_Impl per instance.
    if (_dataCenterClickInfoDao != null) {
      return _dataCenterClickInfoDao;
    } else {
      synchronized(this) {
        if(_dataCenterClickInfoDao == null) {
          _dataCenterClickInfoDao = new ClickInfoDao_Impl(this);
        }
        return _dataCenterClickInfoDao;
      }
    }
  }

  @Override
  public LaunchInfoDao launchInstance() {
    // Same lazy pattern as clickInfoInstance, locking on this database object to create one
    // LaunchInfoDao_Impl.
    if (_dataCenterLaunchDao != null) {
      return _dataCenterLaunchDao;
    } else {
      synchronized(this) {
        if(_dataCenterLaunchDao == null) {
          _dataCenterLaunchDao = new LaunchInfoDao_Impl(this);
        }
        return _dataCenterLaunchDao;
      }
    }
  }
}
