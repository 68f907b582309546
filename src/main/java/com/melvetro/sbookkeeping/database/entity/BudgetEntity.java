/*
 * Maps a row of the Room table "budget": an amount tied to a book by bookId and to a category code
 * by subType, with a budget type code, a creation time and year, month and day as separate integer
 * columns. No field is @Ignore, so every field is persisted.
 */
package com.melvetro.sbookkeeping.database.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;
import androidx.room.Entity;

@Entity(tableName = "budget")
public class BudgetEntity implements INoProguard {
    @PrimaryKey(autoGenerate = true)
    public long id;
    /****账本id*******/
    @ColumnInfo(name = "book_id")
    public String bookId;
    @ColumnInfo(name = "sub_type")
    public int subType;
    @ColumnInfo(name = "money")
    public double money;
    /**
     * The field and column keep the spelling budgeType and budge_type; raw queries must use
     * budge_type exactly.
     */
    @ColumnInfo(name = "budge_type")
    public int budgeType;
    @ColumnInfo(name = "create_date")
    public long createDate;
    @ColumnInfo(name = "is_backup")
    public int isBackup;
    /**
     * The date is split into three integer columns, so any filter by period has to match year,
     * month and day; createDate is the only long timestamp here.
     */
    @ColumnInfo(name = "year")
    public int year;
    @ColumnInfo(name = "month")
    public int month;
    @ColumnInfo(name = "day")
    public int day;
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
