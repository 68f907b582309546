package com.melvetro.sbookkeeping.database.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

import app.backup.Column;
import app.backup.PrimaryKey;
import app.backup.Table;

/**
 * Rows link to their book by the book_id string; the generated id is local to this table.
 */
@Table(tableName = "budget")
public class BudgetEntity implements INoProguard {
    @PrimaryKey(autoGenerate = true)
    public long id;
    /****账本id*******/
    @Column(name = "book_id")
    public String bookId;
    @Column(name = "sub_type")
    public int subType;
    @Column(name = "money")
    public double money;
    /**
     * The column is spelled budge_type; the field must keep this column name to read stored rows.
     */
    @Column(name = "budge_type")
    public int budgeType;
    @Column(name = "create_date")
    public long createDate;
    @Column(name = "is_backup")
    public int isBackup;
    @Column(name = "year")
    public int year;
    @Column(name = "month")
    public int month;
    @Column(name = "day")
    public int day;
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
}
