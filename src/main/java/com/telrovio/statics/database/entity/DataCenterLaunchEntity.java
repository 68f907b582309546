package com.telrovio.statics.database.entity;

import app.backup.Column;
import app.backup.PrimaryColumn;
import app.backup.Table;

import java.io.Serializable;

/**
 * Each row holds one launch record; uploading and bfCnt are plain ints whose meaning is set by the
 * code that writes them.
 */
@Table(tableName = "launchInfo")
public class DataCenterLaunchEntity implements Serializable {
    @PrimaryColumn(autoGenerate = true)
    public long id;

    @Column(name = "uuid")
    public String uuid;

    @Column(name = "uploading")
    public int uploading;

    @Column(name = "bfCnt")
    public int bfCnt;

    @Column(name = "data")
    public String data;

}
