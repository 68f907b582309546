/*
 * Constants for home interstitial timing: one minute in milliseconds (60,000), a gap value, and
 * the keys under which the last load and last show times are kept.
 */
package com.drarorix.business.interaction;

public class InteractionConst {
    /**
     * 一分钟（毫秒）
     */
    public static final long ONE_MINUTE = 1 * 60 * 1000;

    public static final int HOME_INTERACTION_GAP = 10;
    /**
     * 首页插屏最后一次加载时间
     */
    public static final String CACHE_HOME_INTER_LAST_LOAD_SHOW_KEY = "cache_home_inter_last_load_show";

    /**
     * 首页插屏最后一次展示时间
     */
    public static final String CACHE_HOME_INTER_LAST_SHOW_KEY = "cache_home_inter_last_show";
}
