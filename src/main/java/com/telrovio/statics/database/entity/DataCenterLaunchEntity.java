package com.telrovio.statics.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;
import androidx.room.Entity;

import java.io.Serializable;

/**
 * Each row holds one launch record; uploading and bfCnt are plain ints whose meaning is set by the
 * code that writes them.
 */
@Entity(tableName = "launchInfo")
public class DataCenterLaunchEntity implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "uuid")
    public String uuid;

    @ColumnInfo(name = "uploading")
    public int uploading;

    @ColumnInfo(name = "bfCnt")
    public int bfCnt;

    @ColumnInfo(name = "data")
    public String data;

}
