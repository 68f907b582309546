/*
 * Maps a row of the Room table "classify": a category with a type code, a sub type code and name,
 * and a sort position, plus ten string extras. copy builds a new unsaved entity from an existing
 * one, and isSelect is kept in memory only.
 */
package com.melvetro.sbookkeeping.database.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

import androidx.room.ColumnInfo;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.Entity;

@Entity(tableName = "classify")
public class ClassifyEntity implements INoProguard {
    /**
     * Generated by Room on insert while it is 0, which is what lets an inserted copy get its own
     * key.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "type")
    public int type;
    @ColumnInfo(name = "sub_type")
    public int subType;
    @ColumnInfo(name = "sub_type_name")
    public String subTypeName;
    @ColumnInfo(name = "sort")
    public int sort;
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
     * Not a column; false on each row loaded from the database.
     */
    @Ignore
    public boolean isSelect;

    /**
     * Room builds loaded rows through this no-argument constructor and then sets the public
     * fields.
     */
    public ClassifyEntity() {
    }

    /** Copies all fields except the id and the selection state. */
    public ClassifyEntity copy() {
        // The copy keeps id at 0, so inserting it makes Room create a new row instead of replacing
        // the source row; isSelect starts false.
        ClassifyEntity classifyEntity = new ClassifyEntity();

        classifyEntity.type = type;
        classifyEntity.subType = subType;
        classifyEntity.subTypeName = subTypeName;
        // sort is copied unchanged, so a copy and its source share the same sort value until one
        // is changed.
        classifyEntity.sort = sort;
        classifyEntity.extra1 = extra1;
        classifyEntity.extra2 = extra2;
        classifyEntity.extra3 = extra3;
        classifyEntity.extra4 = extra4;
        classifyEntity.extra5 = extra5;
        classifyEntity.extra6 = extra6;
        classifyEntity.extra7 = extra7;
        classifyEntity.extra8 = extra8;
        classifyEntity.extra9 = extra9;
        // Any column added to this class has to be copied here as well, or copies lose its value.
        classifyEntity.extra10 = extra10;

        return classifyEntity;
    }
}
