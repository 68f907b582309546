package com.telrovio.statics.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;
import androidx.room.Entity;

import java.io.Serializable;

/**
 * Each row is one click event, with the moment it happened stored in happenTime.
 */
@Entity(tableName = "clickInfo")
public class DataCenterClickEntity implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "event")
    public String event;

    @ColumnInfo(name = "extra")
    public String extra;

    @ColumnInfo(name = "happenTime")
    public long happenTime;

}
