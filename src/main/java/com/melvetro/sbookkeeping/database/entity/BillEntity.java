/*
 * Maps a row of the Room table "bill": one entry with an amount, type and sub type codes, remarks,
 * separate year, month and day columns and two long timestamps, tied to a book by bookId. Room
 * persists every annotated field, while the @Ignore fields exist only in memory and start empty on
 * each loaded row. getItemType feeds a multi-type list, and compareTo sorts bills by money and
 * then by happenDate, both largest first.
 */
package com.melvetro.sbookkeeping.database.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import androidx.room.ColumnInfo;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.Entity;

import java.io.Serializable;

@Entity(tableName = "bill")
public class BillEntity implements INoProguard, Comparable<BillEntity>, Serializable, MultiItemEntity {
    /**
     * Room generates id on insert while it is 0; billId is a separate string key kept in the
     * bill_id column.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "bill_id")
    public String billId;
    /****账本id*******/
    @ColumnInfo(name = "book_id")
    public String bookId;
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
    @ColumnInfo(name = "fund_account")
    public int fundAccount;
    @ColumnInfo(name = "is_backup")
    public int isBackup;
    @ColumnInfo(name = "year")
    public int year;
    @ColumnInfo(name = "month")
    public int month;
    @ColumnInfo(name = "day")
    public int day;
    @ColumnInfo(name = "create_date")
    public long createDate;
    @ColumnInfo(name = "happen_date")
    public long happenDate;
    @ColumnInfo(name = "typeName")
    public String typeName;
    @ColumnInfo(name = "currency")
    public int currency;
    @ColumnInfo(name = "property_record_id")
    public String propertyRecordId;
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

    @Ignore
    public String singleMemberName;
    @Ignore
    public String singleTagName;
    @Ignore
    public int itemType;
    /**
     * MemberEntity is Serializable, so a bill serialized with a member attached carries that
     * member along.
     */
    @Ignore
    public MemberEntity member;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Example: money 50 against 20 returns -1, so 50 sorts first; at equal money a happenDate of
     * 200 sorts before 100. Only equal money and equal happenDate return 0.
     */
    @Override
    public int compareTo(BillEntity o) {
        // If either money is NaN, neither test holds and the order falls through to happenDate.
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
                return 0;
            }
        }
    }
}
