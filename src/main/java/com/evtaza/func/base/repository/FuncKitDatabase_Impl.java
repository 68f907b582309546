package com.evtaza.func.base.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.backup.CalorieMenuDao;
import app.backup.CalorieMenuDao_Impl;
import app.backup.SearchWordDao;
import app.backup.SearchWordDao_Impl;

/**
 * Room implementation of FuncKitDatabase (written as Room's processor would, which the build does
 * not run).
 */
public final class FuncKitDatabase_Impl extends FuncKitDatabase {

    private volatile CalorieMenuDao calorieMenuDao;
    private volatile SearchWordDao searchWordDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `calorie_menu` (`date` TEXT, `id` TEXT NOT NULL, `list` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_word` (`id` TEXT NOT NULL, `word` TEXT, `update_time` INTEGER NOT NULL, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `history_food` (`name` TEXT, `effect` TEXT, `cover_url` TEXT, `content` TEXT, `img_width` INTEGER NOT NULL, `img_height` INTEGER NOT NULL, `image_host` TEXT, `id` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, PRIMARY KEY(`id`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `calorie_menu`");
                db.execSQL("DROP TABLE IF EXISTS `search_word`");
                db.execSQL("DROP TABLE IF EXISTS `history_food`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "func_kit_1", "func_kit_1");
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "calorie_menu", "search_word", "history_food");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `calorie_menu`");
            db.execSQL("DELETE FROM `search_word`");
            db.execSQL("DELETE FROM `history_food`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public CalorieMenuDao calorieMenuDao() {
        if (calorieMenuDao == null) {
            synchronized (this) {
                if (calorieMenuDao == null) {
                    calorieMenuDao = new CalorieMenuDao_Impl(this);
                }
            }
        }
        return calorieMenuDao;
    }

    @Override
    public SearchWordDao searchWordDao() {
        if (searchWordDao == null) {
            synchronized (this) {
                if (searchWordDao == null) {
                    searchWordDao = new SearchWordDao_Impl(this);
                }
            }
        }
        return searchWordDao;
    }
}
