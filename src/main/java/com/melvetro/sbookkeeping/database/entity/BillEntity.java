package com.melvetro.sbookkeeping.database.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.backup.Column;
import app.backup.Ignore;
import app.backup.PrimaryKey;
import app.backup.Table;

import java.io.Serializable;

/**
 * Each persisted field maps to the column named in its annotation, so renaming a Java field is
 * safe but changing a column name breaks reading rows already stored.
 */
@Table(tableName = "bill")
public class BillEntity implements INoProguard, Comparable<BillEntity>, Serializable, MultiItemEntity {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @Column(name = "bill_id")
    public String billId;
    /****账本id*******/
    @Column(name = "book_id")
    public String bookId;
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
    @Column(name = "fund_account")
    public int fundAccount;
    @Column(name = "is_backup")
    public int isBackup;
    @Column(name = "year")
    public int year;
    @Column(name = "month")
    public int month;
    @Column(name = "day")
    public int day;
    @Column(name = "create_date")
    public long createDate;
    @Column(name = "happen_date")
    public long happenDate;
    @Column(name = "typeName")
    public String typeName;
    @Column(name = "currency")
    public int currency;
    @Column(name = "property_record_id")
    public String propertyRecordId;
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
     * Fields marked Ignore are not stored, so they must be refilled after every load.
     */
    @Ignore
    public String singleMemberName;
    @Ignore
    public String singleTagName;
    @Ignore
    public int itemType;
    @Ignore
    public MemberEntity member;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Orders bills by money descending, then by happenDate descending, so the largest and latest
     * bill sorts first. Example: 50.0 sorts before 20.0; two bills of 20.0 sort newest first.
     */
    @Override
    public int compareTo(BillEntity o) {
        if (this.money > o.money)
            return -1;
        else if (this.money < o.money)
            return 1;
        else {
            if (this.happenDate > o.happenDate) {
                return -1;
            } else if (this.happenDate < o.happenDate) {
                return 1;
            } else {
                // Equal money and happenDate compare as 0 even when the bills differ, so sorted
                // collections that drop duplicates on compareTo would keep only one of them.
                return 0;
            }
        }
    }
}
