/*
 * Gson-mapped share log: a list of ShareLogList entries, each holding a gongxiangType int, update
 * time, action type and three payload lists.
 */
package com.melvetro.sbookkeeping.entity;

import com.melvetro.sbookkeeping.keep.INoProguard;


import java.util.List;
import com.google.gson.annotations.SerializedName;

public class ShareLogEntity implements INoProguard {

    @SerializedName("dataGongXiangDoList")
    public List<ShareLogList> dataGongXiangDoList;

    public static class ShareLogList implements INoProguard{
        @SerializedName("gongxiangType")
        public int gongxiangType;

        @SerializedName("update_time")
        public long update_time;

        /**
         * The numeric suffix in each key, not the field name, decides which element type Gson
         * builds: _0 bills, _1 books, _2 asset records.
         */
        @SerializedName("gongXiangNeiRong_0")
        public List<ServerBillEntity> billGongXiangNeiRong;
        @SerializedName("gongXiangNeiRong_1")
        public List<ServerBookEntity> bookGongXiangNeiRong;
        @SerializedName("gongXiangNeiRong_2")
        public List<ServerPropertyEntity> propertyGongXiangNeiRong;

        /**
         * 操作类型
         */
        @SerializedName("actionType")
        public int actionType;
    }
}
