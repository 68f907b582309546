package com.evtaza.func.module.calorie.search.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A word searched on the food search page; the word is its id, so searching it again updates its
 * time.
 */
@Entity(tableName = "search_word")
public class SearchWord {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    public String id = "";
    @ColumnInfo(name = "word")
    public String word;
    @ColumnInfo(name = "update_time")
    public long updateTime;
    @ColumnInfo(name = "extra1")
    public String extra1;
    @ColumnInfo(name = "extra2")
    public String extra2;
    @ColumnInfo(name = "extra3")
    public String extra3;
}
