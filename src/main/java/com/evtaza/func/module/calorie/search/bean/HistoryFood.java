package com.evtaza.func.module.calorie.search.bean;

import com.evtaza.func.base.repository.IProguard;

import app.backup.DbColumn;
import app.backup.DbPrimaryKey;
import app.backup.DbTable;

/**
 * Database row for a viewed food; the id is the primary key, so saving the same id again targets
 * the same row.
 */
@DbTable(tableName = "history_food")
public class HistoryFood implements IProguard {
    @DbColumn(name = "name")
    public String name;
    @DbColumn(name = "effect")
    public String effect;
    @DbColumn(name = "cover_url")
    public String coverUrl;
    @DbColumn(name = "content")
    public String content;
    @DbColumn(name = "img_width")
    public int imgWidth;
    @DbColumn(name = "img_height")
    public int imgHeight;
    @DbColumn(name = "image_host")
    public String imageHost;
    @DbPrimaryKey
    public long id;
    /*更新时间*/
    @DbColumn(name = "update_time")
    public long updateTime;


    /**
     * Spare columns with no use in this class.
     */
    @DbColumn(name = "extra1")
    public String extra1;
    @DbColumn(name = "extra2")
    public String extra2;
    @DbColumn(name = "extra3")
    public String extra3;

    @Override
    public boolean isAvailable() {
        return true;
    }
}
