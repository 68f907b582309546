package com.melvetro.sbookkeeping.database.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

import app.backup.Column;
import app.backup.Ignore;
import app.backup.PrimaryKey;
import app.backup.Table;

import java.io.Serializable;

/**
 * One table holds both account rows and their money records; property_id, property_group_id and
 * property_record_id tell them apart and link them.
 */
@Table(tableName = "property")
public class PropertyEntity implements INoProguard, Serializable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @Column(name = "property_id")
    public String propertyId;
    @Column(name = "property_name")
    public String propertyName;
    @Column(name = "property_type")
    public int propertyType;
    @Column(name = "property_sub_type")
    public int propertySubType;

    @Column(name = "bank_card")
    public String bankCard;
    @Column(name = "property_group_id")
    public String propertyGroupId;
    @Column(name = "is_last_group")
    public int isLastGroup;

    /**
     * The field is named operationType while the stored column is opera_type; queries must use the
     * column name.
     */
    @Column(name = "opera_type")
    public int operationType;
    @Column(name = "book_id")
    public String bookId;
    @Column(name = "type")
    public int type;
    @Column(name = "sub_type")
    public int subType;
    @Column(name = "sub_type_name")
    public String subTypeName;

    /**
     * adjustMoney and remainMoney are doubles, so sums of these values carry floating-point
     * rounding.
     */
    @Column(name = "adjust_money")
    public double adjustMoney;
    @Column(name = "remain_money")
    public double remainMoney;

    @Column(name = "property_remarks")
    public String propertyRemarks;
    /**
     * bill_id and property_record_id link a record to a bill, matching
     * BillEntity.propertyRecordId.
     */
    @Column(name = "bill_id")
    public String billId;
    @Column(name = "is_backup")
    public int isBackup;
    @Column(name = "property_record_id")
    public String propertyRecordId;
    @Column(name = "record_date")
    public long recordDate;
    @Column(name = "create_date")
    public long createDate;
    /**
     * Deleted rows are flagged by is_delete, so reads must filter on it.
     */
    @Column(name = "is_delete")
    public int isDelete;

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
     * extra11 to extra14 are numeric, unlike the String extras 1 to 10, and must be read with
     * matching types.
     */
    @Column(name = "extra11")
    public long extra11;
    @Column(name = "extra12")
    public long extra12;
    @Column(name = "extra13")
    public int extra13;
    @Column(name = "extra14")
    public int extra14;
    /**
     * Selection state for the UI only; it is not stored.
     */
    @Ignore
    public boolean isSelect;
}
