/*
 * Maps a row of the Room table "periodBill": a repeating bill with the same type, sub type,
 * amount, remark and typeName fields as a bill, plus a repeat code, a start date, a repeat end
 * date and a last bill date. It is keyed by the string periodId and tied to a book through
 * book_id. No field is @Ignore, and the class is Serializable.
 */
package com.melvetro.sbookkeeping.database.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;
import androidx.room.Entity;

import java.io.Serializable;

@Entity(tableName = "periodBill")
public class PeriodBIllEntity implements INoProguard, Serializable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "period_id")
    public String periodId;
    /****账本id*******/
    @ColumnInfo(name = "book_id")
    public String book_id;
    @ColumnInfo(name = "type")
    public int type;
    @ColumnInfo(name = "sub_type")
    public int subType;
    @ColumnInfo(name = "sub_type_name")
    public String subTypeName;
    @ColumnInfo(name = "money")
    public double money;
    @ColumnInfo(name = "remarks")
    public String remarks;
    @ColumnInfo(name = "is_backup")
    public int isBackup;
    /**
     * repeat is a plain int code; its values are read and written by other code.
     */
    @ColumnInfo(name = "repeat")
    public int repeat;
    /**
     * startDate, repeatEndDate, createDate and the last bill date are all long values.
     */
    @ColumnInfo(name = "start_date")
    public long startDate;
    @ColumnInfo(name = "repeat_end_date")
    public long repeatEndDate;
    @ColumnInfo(name = "create_date")
    public long createDate;
    /**
     * The field is lastDillDate but the column is last_bill_date; raw queries must use the column
     * name.
     */
    @ColumnInfo(name = "last_bill_date")
    public long lastDillDate;
    @ColumnInfo(name = "typeName")
    public String typeName;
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
