/*
 * Bill record exchanged with the server. No field carries SerializedName, so under Gson's default
 * naming each JSON key must equal the field name exactly, book_ prefixes and snake_case included.
 */
package com.melvetro.sbookkeeping.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;

public class ServerBillEntity implements INoProguard {
    public String name;
    public double book_money;
    public int book_type;
    public String book_sortId;
    public String book_biaoqian;
    public String schId;
    public String book_chengyuan;
    public String tag;
    public long ctime;
    public long day_value;
    public int day_type = 0;
    public String bg_img;
    public String assetsRecordId;
    public int book_tagBgimage;
    public long update_time;
    public String book_periodicId;
}
