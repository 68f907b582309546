/*
 * Server record of a recycle bin item: a bill's amount, date, book_chengyuan and book_biaoqian
 * strings, asset links and category, plus recycleId, recycleBinType and two separate ctime values.
 */
package com.melvetro.sbookkeeping.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

public class ServerRecycleEntity implements INoProguard {
    public long happenData;
    public String tagName;
    public String book_chengyuan;
    public String book_biaoqian;

    public double book_money;
    public int sortCover;
    public String sortName;
    public int bookInRecycle;
    public String recycleId;

    public String book_propertyGroupId;
    public String book_assetsId;
    public int book_type;
    public String book_bg_img;
    public String sortId;
    public int recycleBinType;
    public int sortType;
    public long ctime;
    public long ctimetwo;
    public int tagBgimage;
    public String remarks;
}
