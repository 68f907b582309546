package com.melvetro.sbookkeeping.database.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

import app.backup.Column;
import app.backup.PrimaryKey;
import app.backup.Table;

import java.io.Serializable;

/**
 * Budget rows are tied to a book by book_id and identified across tables by budget_id.
 */
@Table(tableName = "newBudget")
public class NewBudgetEntity implements INoProguard, Serializable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    /****账本id*******/
    @Column(name = "book_id")
    public String bookId;
    @Column(name = "budget_id")
    public String budgetId;
    @Column(name = "subItemType")
    public int subItemType;
    @Column(name = "subItemName")
    public String subItemName;
    @Column(name = "money")
    public double money;
    /**
     * Rows use an is_delete flag, so queries must filter on it to leave out deleted budgets.
     */
    @Column(name = "is_delete")
    public int isDelete;
    /**
     * weekStart and weekEnd are longs, like the other date fields stored as long values.
     */
    @Column(name = "weekStart")
    public long weekStart;
    @Column(name = "weekEnd")
    public long weekEnd;
    @Column(name = "is_translate")
    public int isTranslate;
    @Column(name = "position")
    public int position;
    @Column(name = "year")
    public int year;
    @Column(name = "month")
    public int month;
    @Column(name = "day")
    public int day;
    @Column(name = "memberHeadUrl")
    public String memberHeadUrl;
    @Column(name = "classifyType")
    public int classifyType;
    @Column(name = "memberType")
    public int memberType;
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
    /**
     * extra6 to extra10 are long here, unlike the String extras on other entities; backup or copy
     * code must not treat them as text.
     */
    @Column(name = "extra6")
    public long extra6;
    @Column(name = "extra7")
    public long extra7;
    @Column(name = "extra8")
    public long extra8;
    @Column(name = "extra9")
    public long extra9;
    @Column(name = "extra10")
    public long extra10;
    @Column(name = "is_backup")
    public int isBackup;
    @Column(name = "date_type")
    public int dateType;
}
