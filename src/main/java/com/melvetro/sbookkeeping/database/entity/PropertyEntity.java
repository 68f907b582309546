/*
 * Maps a row of the Room table "property": an asset record with a string propertyId, name, type
 * and sub type codes, a bank card string and group fields, together with record fields such as
 * operation type, category codes, adjust and remaining amounts, bill id and record date.
 * property_record_id also exists on BillEntity, and bill_id holds a bill's string id, so a row can
 * be matched to a bill through either column. Every field except isSelect is stored.
 */
package com.melvetro.sbookkeeping.database.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

import androidx.room.ColumnInfo;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.Entity;

import java.io.Serializable;

@Entity(tableName = "property")
public class PropertyEntity implements INoProguard, Serializable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "property_id")
    public String propertyId;
    @ColumnInfo(name = "property_name")
    public String propertyName;
    @ColumnInfo(name = "property_type")
    public int propertyType;
    @ColumnInfo(name = "property_sub_type")
    public int propertySubType;

    @ColumnInfo(name = "bank_card")
    public String bankCard;
    /**
     * isLastGroup is an int column, not a boolean, so callers compare the number itself.
     */
    @ColumnInfo(name = "property_group_id")
    public String propertyGroupId;
    @ColumnInfo(name = "is_last_group")
    public int isLastGroup;

    /**
     * The field is operationType but the column is opera_type; raw queries must use the column
     * name.
     */
    @ColumnInfo(name = "opera_type")
    public int operationType;
    @ColumnInfo(name = "book_id")
    public String bookId;
    @ColumnInfo(name = "type")
    public int type;
    @ColumnInfo(name = "sub_type")
    public int subType;
    @ColumnInfo(name = "sub_type_name")
    public String subTypeName;

    /**
     * adjustMoney and remainMoney are doubles, the same type as BillEntity.money.
     */
    @ColumnInfo(name = "adjust_money")
    public double adjustMoney;
    @ColumnInfo(name = "remain_money")
    public double remainMoney;

    @ColumnInfo(name = "property_remarks")
    public String propertyRemarks;
    @ColumnInfo(name = "bill_id")
    public String billId;
    @ColumnInfo(name = "is_backup")
    public int isBackup;
    @ColumnInfo(name = "property_record_id")
    public String propertyRecordId;
    @ColumnInfo(name = "record_date")
    public long recordDate;
    @ColumnInfo(name = "create_date")
    public long createDate;
    @ColumnInfo(name = "is_delete")
    public int isDelete;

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
     * extra11 to extra14 are long and int columns that default to 0, unlike the nullable string
     * extras 1 to 10.
     */
    @ColumnInfo(name = "extra11")
    public long extra11;
    @ColumnInfo(name = "extra12")
    public long extra12;
    @ColumnInfo(name = "extra13")
    public int extra13;
    @ColumnInfo(name = "extra14")
    public int extra14;
    /**
     * Not a column; false on each row loaded from the database.
     */
    @Ignore
    public boolean isSelect;
}
