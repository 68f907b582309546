/*
 * Maps a row of the Room table "newBudget": a budget record keyed by the string budgetId and tied
 * to a book by bookId, holding an amount, a sub-item code and name, member fields, a position and
 * a week range in weekStart and weekEnd. Unlike BudgetEntity it carries is_delete, is_translate
 * and date_type columns. No field is @Ignore, so every field is stored, and the class is
 * Serializable so a whole record can travel as one object.
 */
package com.melvetro.sbookkeeping.database.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;
import androidx.room.Entity;

import java.io.Serializable;

@Entity(tableName = "newBudget")
public class NewBudgetEntity implements INoProguard, Serializable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    /****账本id*******/
    @ColumnInfo(name = "book_id")
    public String bookId;
    @ColumnInfo(name = "budget_id")
    public String budgetId;
    /**
     * Several column names here are camelCase (subItemType, subItemName, weekStart, weekEnd,
     * memberHeadUrl, classifyType, memberType) while the rest are snake_case; raw queries must use
     * each name as written.
     */
    @ColumnInfo(name = "subItemType")
    public int subItemType;
    @ColumnInfo(name = "subItemName")
    public String subItemName;
    @ColumnInfo(name = "money")
    public double money;
    @ColumnInfo(name = "is_delete")
    public int isDelete;
    /**
     * weekStart and weekEnd are long values stored beside the separate year, month and day
     * integers.
     */
    @ColumnInfo(name = "weekStart")
    public long weekStart;
    @ColumnInfo(name = "weekEnd")
    public long weekEnd;
    @ColumnInfo(name = "is_translate")
    public int isTranslate;
    @ColumnInfo(name = "position")
    public int position;
    @ColumnInfo(name = "year")
    public int year;
    @ColumnInfo(name = "month")
    public int month;
    @ColumnInfo(name = "day")
    public int day;
    @ColumnInfo(name = "memberHeadUrl")
    public String memberHeadUrl;
    @ColumnInfo(name = "classifyType")
    public int classifyType;
    @ColumnInfo(name = "memberType")
    public int memberType;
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
    /**
     * extra6 to extra10 are long columns defaulting to 0, while extra1 to extra5 are nullable
     * strings.
     */
    @ColumnInfo(name = "extra6")
    public long extra6;
    @ColumnInfo(name = "extra7")
    public long extra7;
    @ColumnInfo(name = "extra8")
    public long extra8;
    @ColumnInfo(name = "extra9")
    public long extra9;
    @ColumnInfo(name = "extra10")
    public long extra10;
    @ColumnInfo(name = "is_backup")
    public int isBackup;
    @ColumnInfo(name = "date_type")
    public int dateType;
}
