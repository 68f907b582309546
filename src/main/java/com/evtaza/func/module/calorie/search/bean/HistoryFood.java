/*
 * Room entity for the history_food table, keyed by an id that is assigned by hand rather than
 * generated. It stores a food's name, effect, cover image URL with its width, height and host,
 * free-form content, an update time and three spare text columns. A record always reports itself
 * as available.
 */
package com.evtaza.func.module.calorie.search.bean;

import com.evtaza.func.base.repository.IProguard;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "history_food")
public class HistoryFood implements IProguard {
    @ColumnInfo(name = "name")
    public String name;
    @ColumnInfo(name = "effect")
    public String effect;
    @ColumnInfo(name = "cover_url")
    public String coverUrl;
    @ColumnInfo(name = "content")
    public String content;
    @ColumnInfo(name = "img_width")
    public int imgWidth;
    @ColumnInfo(name = "img_height")
    public int imgHeight;
    @ColumnInfo(name = "image_host")
    public String imageHost;
    @PrimaryKey
    public long id;
    /*更新时间*/
    @ColumnInfo(name = "update_time")
    public long updateTime;


    @ColumnInfo(name = "extra1")
    public String extra1;
    @ColumnInfo(name = "extra2")
    public String extra2;
    @ColumnInfo(name = "extra3")
    public String extra3;

    @Override
    public boolean isAvailable() {
        return true;
    }
}
