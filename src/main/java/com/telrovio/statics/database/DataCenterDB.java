/*
 * Room database declaration over the click and launch entity tables at schema version 2, with one
 * DAO accessor per table. DataCenterDB_Impl supplies the implementation.
 */
package com.telrovio.statics.database;

import androidx.room.RoomDatabase;

import com.telrovio.statics.database.entity.DataCenterClickEntity;
import com.telrovio.statics.database.entity.DataCenterLaunchEntity;

import app.backup.ClickInfoDao;
import androidx.room.Database;
import app.backup.LaunchInfoDao;

@Database(entities = {DataCenterClickEntity.class, DataCenterLaunchEntity.class}, version = 2, exportSchema = false)
public abstract class DataCenterDB extends RoomDatabase {
    public abstract ClickInfoDao clickInfoInstance();

    public abstract LaunchInfoDao launchInstance();
}
