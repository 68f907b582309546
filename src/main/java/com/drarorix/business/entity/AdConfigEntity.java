/*
 * Gson-mapped settings for one ad slot, read by ExpressAd either from the config API or from a
 * locally cached JSON copy. is_show decides whether anything loads at all. The content list is
 * then tried entry by entry, and each entry is removed from the list as it is taken.
 */
package com.drarorix.business.entity;

import com.google.gson.JsonObject;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdConfigEntity implements Serializable {

    @SerializedName("ad_name")
    public String adName;
    @SerializedName("zxrStyle")
    public int zxrStyle;
    @SerializedName("is_show")
    public boolean showAd;
    @SerializedName("expandZxrAdClick")
    public boolean expandZxrAdClick;
    @SerializedName("countdown")
    public long countdown;
    /**
     * The JSON key requestTime maps to outTime, so renaming either side stops this value from
     * parsing.
     */
    @SerializedName("requestTime")
    public int outTime;
    @SerializedName("oppoKpPrior")
    public boolean oppoKpPrior;
    @SerializedName("adDownloadType")
    public int adDownloadType;
    @SerializedName("content")
    public List<AdConfigItem> items;
    @SerializedName("concurrentNum")
    public int concurrentNum;
    @SerializedName("mark")
    public JsonObject mark;
    @SerializedName("zxrCpOffArea")
    public float zxrCpOffArea;
    @SerializedName("cpCd")
    public int cpCd;
    @SerializedName("hitSign")
    public String hitSign;
    @SerializedName("kpClickArea")
    public int kpClickArea;

    public static class AdConfigItem implements Serializable {
        @SerializedName("ad_id")
        public String adId;
        @SerializedName("adType")
        public String adType;
        @SerializedName("priority")
        public int priority;
        @SerializedName("advertiser")
        public String advertiser;
        /**
         * ExpressAd turns price comparison on when any entry's price is above zero. For example,
         * prices 0 and 1.5 turn it on, and all zeros leave it off.
         */
        @SerializedName("price")
        public float price;
        @SerializedName("biddingType")
        public String biddingType;
        @SerializedName("imageWide")
        public int imageWide;
        @SerializedName("imageLong")
        public int imageLong;
        /**
         * 是否站内扩大点击按钮
         */
        @SerializedName("expandZxrAdClick")
        public boolean expandZxrAdClick;
    }
}
