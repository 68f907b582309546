/*
 * Gson mapping of a wrapper whose single config object carries a show gap, a show count and two
 * word strings.
 */
package com.drarorix.business.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 描述：广告配置
 */
public class BusinessConfig {
    @SerializedName("config")
    public BusinessConfigItem config;

    public static final class BusinessConfigItem {
        @SerializedName("cpJg")
        public int cpShowGap;

        /**
         * Boxed Integer, so a missing key stays null rather than becoming 0.
         */
        @SerializedName("adShowNum")
        public Integer adShowNum;

        @SerializedName("adFilterWords")
        public String adFilterWords;

        @SerializedName("adLogWords")
        public String adLogWords;
    }
}
