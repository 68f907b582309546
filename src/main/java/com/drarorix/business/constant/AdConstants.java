/*
 * Collects string identifiers for ad sources and ad placements, a few map keys, and one numeric
 * timeout, all as static members with no behaviour. Because they are plain strings, any comparison
 * against them is exact and case-sensitive, so a changed value no longer matches data written with
 * the old one. Most members are final compile-time constants; the TopOn group at the end is not.
 */
package com.drarorix.business.constant;

public class AdConstants {


    /**
     * 广告类型
     */
    public static final String AD_TYPE_ZXR = "zxr";
    /**
     * 各类广告标识
     */
    //头条
    public static final String CSJ_AD = "bytedance";
    public static final String CSJ_AD_JL = "bytedance_jl";
    //腾讯
    public static final String GDT_AD = "tencent";
    public static final String GDT_AD_JL = "tencent_jl";
    //百度、快手
    public static final String BAIDU_AD = "baidu";
    public static final String KS_AD = "kuaishou";
    //华为
    public static final String HUAWEI_AD = "huawei";
    public static final String HUAWEI_KP = "huawei_kp";//华为开屏
    //小米
    public static final String XIAOMI_AD = "xiaomi";

    //vivo
    public static final String VIVO_AD = "vivo";

    //oppo
    public static final String OPPO_AD = "oppo";
    public static final String OPPO_EKP = "oppo_ekp";  //oppo ekp开屏
    public static final String OPPO_KP = "oppo_kp";  //oppo开屏
    /**
     * One combined identifier rather than two separate flags, so a match on it is distinct from a
     * match on OPPO_EKP or AD_TYPE_ZXR.
     */
    public static final String OPPO_ZXR_EKP = "oppo_zxr_ekp";// oppo ekp && zxr
    //开屏场景
    public static final String XXL_KP = "kp_show_xxl"; //开屏信息流第一个位置广告
    public static final String XXL_KP2 = "kp_show_xxl_two";//开屏信息流第二个位置广告
    public static final String XXL_KP3 = "kp_show_xxl_three";//开屏信息流第三个位置广告
    public static final String KP_CP = "kp_show_cp";//开屏插屏
    public static final String AD_IS_VIDEO = "isVideo";//广告素材是否是视频广告素材
    public static final String AD_ADVERTISE = "advertise";
    public static final String PDD_KP = "pdd_kp";
    public static final String PDD_AD = "pdd";
    public static final String TUIA_AD = "tuia";
    /**
     * Evaluates to 5000; as a final int it is inlined into other classes at compile time, so
     * changing it means rebuilding them.
     */
    public static final int SPLASH_TIME_OUT = 5 * 1000;


    //信息流
    public static final String AD_XXL_EXPRESS = "info_flow"; //信息流
    public static final String AD_XXL_BDYXMB = "bdyxmb";
    //融合新旧插屏
    public static final String AD_MIX_CP_NEW_INSERT_SCREEN = "new_insert_screen";
    public static final String AD_MIX_CP_OLD_INSERT_SCREEN = "insert_screen";

    public static final String TOP_ON = "topon";

    public static final String OPPO_XXL_STYLE = "oppoXxlStyle"; //oppo资讯样式
    public static final String ZXR_RATIO = "zxrRatio";

    /**
     * GroMore融合
     */
    public static final String GRO_MORE = "groMore";

    //TopOn
    public static String TOP_ON_CODE_ID = "codeId";
    /**
     * These TopOn keys are not final, so any code can reassign them at runtime and every later
     * reader sees the new value; they are also not inlined like the constants above.
     */
    public static String TOP_ON_XXL_STYLE = "xxlStyle";
    public static String TOP_ON_XXL_WIDTH = "xxl_width";
    public static String TOP_ON_SPLASH_WIDTH = "splashWidth";
    public static String TOP_ON_SPLASH_HEIGHT = "splashHeight";
    public static String TOP_ON_EXPRESS_TYPE = "expressType";
}
