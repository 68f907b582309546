/*
 * Maps a row of the Room table "book", whose string bookId matches the book_id column also carried
 * by the bill, budget, newBudget, periodBill and property tables. Every annotated field is stored;
 * isSelect lives only in memory.
 */
package com.melvetro.sbookkeeping.database.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

import androidx.room.ColumnInfo;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.Entity;

@Entity(tableName = "book")
public class BookEntity implements INoProguard {
    /**
     * Room generates this numeric id on insert while it is 0; bookId is a separate string key in
     * book_id.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "book_id")
    public String bookId;
    @ColumnInfo(name = "name")
    public String name;
    @ColumnInfo(name = "cover")
    public int cover;
    @ColumnInfo(name = "is_backup")
    public int isBackup;
    @ColumnInfo(name = "create_date")
    public long createDate;
    @ColumnInfo(name = "currency")
    public int currency;
    @ColumnInfo(name = "classify_data_type")
    public int classifyDataType;
    @ColumnInfo(name = "start_day_of_month")
    public int startDayOfMonth;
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

    /**
     * Ignored by Room, so it is false on each row read from the database and is never written
     * back.
     */
    @Ignore
    public boolean isSelect;
}
