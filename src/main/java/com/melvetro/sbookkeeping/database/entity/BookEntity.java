package com.melvetro.sbookkeeping.database.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

import app.backup.Column;
import app.backup.Ignore;
import app.backup.PrimaryKey;
import app.backup.Table;

/**
 * The book table joins to bills and budgets through the string book_id column, not through the
 * generated numeric id.
 */
@Table(tableName = "book")
public class BookEntity implements INoProguard {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @Column(name = "book_id")
    public String bookId;
    @Column(name = "name")
    public String name;
    @Column(name = "cover")
    public int cover;
    @Column(name = "is_backup")
    public int isBackup;
    @Column(name = "create_date")
    public long createDate;
    @Column(name = "currency")
    public int currency;
    @Column(name = "classify_data_type")
    public int classifyDataType;
    @Column(name = "start_day_of_month")
    public int startDayOfMonth;
    @Column(name = "extra1")
    public String extra1;
    @Column(name = "extra2")
    public String extra2;
    @Column(name = "extra3")
    public String extra3;
    @Column(name = "extra4")
    public String extra4;
    @Column(name = "extra5")
    public String extra5;
    @Column(name = "extra6")
    public String extra6;
    @Column(name = "extra7")
    public String extra7;
    @Column(name = "extra8")
    public String extra8;
    @Column(name = "extra9")
    public String extra9;
    @Column(name = "extra10")
    public String extra10;

    /**
     * Selection state for the UI only; it is not stored and resets to false on load.
     */
    @Ignore
    public boolean isSelect;
}
