package com.melvetro.sbookkeeping.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A search keyword the user entered on the bill search screen (table `searchHistory`).
 */
@Entity(tableName = "searchHistory")
public class SearchHistoryEntity implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "search_history_id")
    public String searchHistoryId;
    @ColumnInfo(name = "name")
    public String name;
    @ColumnInfo(name = "create_time")
    public long createTime;
    @ColumnInfo(name = "extra1")
    public String extra1;
    @ColumnInfo(name = "extra2")
    public String extra2;
    @ColumnInfo(name = "extra3")
    public String extra3;
    @ColumnInfo(name = "extra4")
    public String extra4;
    @ColumnInfo(name = "extra5")
    public String extra5;
    @ColumnInfo(name = "extra6")
    public String extra6;
    @ColumnInfo(name = "extra7")
    public String extra7;
    @ColumnInfo(name = "extra8")
    public String extra8;
    @ColumnInfo(name = "extra9")
    public String extra9;
    @ColumnInfo(name = "extra10")
    public String extra10;
}
