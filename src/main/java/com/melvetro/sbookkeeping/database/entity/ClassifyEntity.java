package com.melvetro.sbookkeeping.database.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

import app.backup.Column;
import app.backup.Ignore;
import app.backup.PrimaryKey;
import app.backup.Table;

/**
 * Category definitions keyed by type and subType; sort holds their display order.
 */
@Table(tableName = "classify")
public class ClassifyEntity implements INoProguard {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @Column(name = "type")
    public int type;
    @Column(name = "sub_type")
    public int subType;
    @Column(name = "sub_type_name")
    public String subTypeName;
    @Column(name = "sort")
    public int sort;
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

    @Ignore
    public boolean isSelect;

    /**
     * A no-argument constructor is kept so instances can be created before fields are filled in.
     */
    public ClassifyEntity() {
    }

    /** Copies all fields except the id and the selection state. */
    public ClassifyEntity copy() {
        // The copy leaves id at 0, so saving it as a new row lets the key be generated instead of
        // clashing with the source row.
        ClassifyEntity classifyEntity = new ClassifyEntity();

        classifyEntity.type = type;
        classifyEntity.subType = subType;
        classifyEntity.subTypeName = subTypeName;
        classifyEntity.sort = sort;
        // All ten extra columns are copied; a new persisted field must be added here too, or
        // copies will lose it.
        classifyEntity.extra1 = extra1;
        classifyEntity.extra2 = extra2;
        classifyEntity.extra3 = extra3;
        classifyEntity.extra4 = extra4;
        classifyEntity.extra5 = extra5;
        classifyEntity.extra6 = extra6;
        classifyEntity.extra7 = extra7;
        classifyEntity.extra8 = extra8;
        classifyEntity.extra9 = extra9;
        classifyEntity.extra10 = extra10;

        return classifyEntity;
    }
}
