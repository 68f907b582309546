package com.drarorix.business.entity;

import f.p.b.a.c_2;

/**
 * 描述：广告配置
 */
public class BusinessConfig {
    @c_2("config")
    public BusinessConfigItem config;

    /**
     * Global business settings.
     */
    public static final class BusinessConfigItem {
        @c_2("cpJg")
        public int cpShowGap;

        /**
         * Boxed Integer, so it stays null when the key is absent instead of defaulting to 0.
         */
        @c_2("adShowNum")
        public Integer adShowNum;

        @c_2("adFilterWords")
        public String adFilterWords;

        @c_2("adLogWords")
        public String adLogWords;
    }
}
