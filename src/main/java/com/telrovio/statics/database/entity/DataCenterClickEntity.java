package com.telrovio.statics.database.entity;

import app.backup.Column;
import app.backup.PrimaryColumn;
import app.backup.Table;

import java.io.Serializable;

/**
 * Each row is one click event, with the moment it happened stored in happenTime.
 */
@Table(tableName = "clickInfo")
public class DataCenterClickEntity implements Serializable {
    @PrimaryColumn(autoGenerate = true)
    public long id;

    @Column(name = "event")
    public String event;

    @Column(name = "extra")
    public String extra;

    @Column(name = "happenTime")
    public long happenTime;

}
