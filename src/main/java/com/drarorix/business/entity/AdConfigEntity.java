package com.drarorix.business.entity;

import com.google.gson.JsonObject;

import f.p.b.a.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * Config for one ad slot as parsed from JSON; the JSON key in each annotation is the wire name, so
 * renaming a field is safe but changing a key breaks parsing.
 */
public class AdConfigEntity implements Serializable {

    @c_2("ad_name")
    public String adName;
    @c_2("zxrStyle")
    public int zxrStyle;
    @c_2("is_show")
    public boolean showAd;
    @c_2("expandZxrAdClick")
    public boolean expandZxrAdClick;
    @c_2("countdown")
    public long countdown;
    /**
     * JSON key is requestTime but the field is outTime; keep the key when renaming.
     */
    @c_2("requestTime")
    public int outTime;
    @c_2("oppoKpPrior")
    public boolean oppoKpPrior;
    @c_2("adDownloadType")
    public int adDownloadType;
    /**
     * Ordered ad groups; ExpressAd removes entries from this list as each group is tried, so it is
     * consumed in place.
     */
    @c_2("content")
    public List<AdConfigItem> items;
    @c_2("concurrentNum")
    public int concurrentNum;
    @c_2("mark")
    public JsonObject mark;
    @c_2("zxrCpOffArea")
    public float zxrCpOffArea;
    @c_2("cpCd")
    public int cpCd;
    @c_2("hitSign")
    public String hitSign;
    @c_2("kpClickArea")
    public int kpClickArea;

    /**
     * One ad group in the waterfall; a price above 0 on any item switches the wrapper to price
     * comparison.
     */
    public static class AdConfigItem implements Serializable {
        @c_2("ad_id")
        public String adId;
        @c_2("adType")
        public String adType;
        @c_2("priority")
        public int priority;
        @c_2("advertiser")
        public String advertiser;
        @c_2("price")
        public float price;
        @c_2("biddingType")
        public String biddingType;
        @c_2("imageWide")
        public int imageWide;
        @c_2("imageLong")
        public int imageLong;
        /**
         * 是否站内扩大点击按钮
         */
        @c_2("expandZxrAdClick")
        public boolean expandZxrAdClick;
    }
}
