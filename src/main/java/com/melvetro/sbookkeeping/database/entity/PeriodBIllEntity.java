package com.melvetro.sbookkeeping.database.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

import app.backup.Column;
import app.backup.PrimaryKey;
import app.backup.Table;

import java.io.Serializable;

/**
 * Template for a repeating bill; repeat, start_date and repeat_end_date describe the period, and
 * last_bill_date records the latest bill made from it.
 */
@Table(tableName = "periodBill")
public class PeriodBIllEntity implements INoProguard, Serializable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @Column(name = "period_id")
    public String periodId;
    /****账本id*******/
    @Column(name = "book_id")
    public String book_id;
    @Column(name = "type")
    public int type;
    @Column(name = "sub_type")
    public int subType;
    @Column(name = "sub_type_name")
    public String subTypeName;
    @Column(name = "money")
    public double money;
    @Column(name = "remarks")
    public String remarks;
    @Column(name = "is_backup")
    public int isBackup;
    @Column(name = "repeat")
    public int repeat;
    @Column(name = "start_date")
    public long startDate;
    @Column(name = "repeat_end_date")
    public long repeatEndDate;
    @Column(name = "create_date")
    public long createDate;
    /**
     * The field is spelled lastDillDate but reads and writes the last_bill_date column.
     */
    @Column(name = "last_bill_date")
    public long lastDillDate;
    @Column(name = "typeName")
    public String typeName;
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
