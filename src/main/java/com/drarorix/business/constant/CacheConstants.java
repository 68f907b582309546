/*
 * Names the string keys for cached ad state and for the filter lists, plus three plain values for
 * an ad's jump type. The class has no logic; each value is exact and case-sensitive, so editing
 * one stops it matching data stored under the previous spelling.
 */
package com.drarorix.business.constant;

public class CacheConstants {

    //插屏广告展示间隔
    public static final String CP_SHOW_INTERVAL = "cp_show_interval";
    //首次安装时间
    public static final String BUSINESS_FIRST_INSTALL_TIME = "business_first_install_time";
    //命中是否缓存标志
    public static final String BUS_CACHE_HIT_SIGN_KEY = "bus_cache_hit_sign_key";
    //弹窗关闭时间
    public static final String BUS_DIALOG_DISMISS_TIME = "bus_dialog_dismiss_time";
    //首次记录服务器时间
    public static final String SERVER_LAUNCH_TIME = "server_launch_time";
    //网址库
    public static final String BUS_FILTER_URL = "bus_filter_url";
    //开发者
    public static final String BUS_FILTER_DEVELOPER_NAME = "bus_filter_developer_name";
    //应用名称
    public static final String BUS_FILTER_APP_NAME = "bus_filter_app_name";
    //应用描述
    public static final String BUS_FILTER_DESC = "bus_filter_desc";
    //应用包名
    public static final String BUS_FILTER_PACKAGE_NAME = "bus_filter_package_name";
    //应用标题
    public static final String BUS_FILTER_TITLE = "bus_filter_title";
    //短语
    public static final String BUS_FILTER_SHORT_PHRASE = "bus_filter_short_phrase";
    //长语
    public static final String BUS_FILTER_LONG_PHRASE = "bus_filter_long_phrase";
    //广告最大点击次数
    public static final String AD_CLICK_MAX_COUNT = "ad_click_max_count";
    //广告素材
    public static final String BUS_FILTER_ADVERTISE = "bus_filter_advertise";
    //广告跳转方式
    public static final String BUS_FILTER_AD_JUMP_TYPE = "bus_filter_ad_jump_type";

    //广告跳转类型
    public static final String BUS_FILTER_H5_AD = "h5";
    /**
     * Unlike the surrounding key names, these three short strings carry no bus_ prefix and read as
     * values of a jump type rather than as keys.
     */
    public static final String BUS_FILTER_APP_AD = "app";
    public static final String BUS_FILTER_UNKNOWN = "unknown";
    //广告过滤敏感词
    public static final String BUS_AD_FILTER_WORDS = "bus_ad_filter_words";
    //广告日志敏感词
    public static final String BUS_AD_LOG_WORDS = "bus_ad_Log_words";
}
