/*
 * Defines integer result codes plus two string tags; only success is positive (1), and every
 * failure code is negative, so a sign check separates them.
 */
package com.drarorix.business.constant;

/**
 * 响应码
 */
public class CodeConstants {
    //请求库http成功响应码
    public static final int CODE_HTTP_SUCCESS = 1;

    public static final int DATA_EXCEPTION = -2;
    //请求异常
    public static final int CODE_REQUEST_EXCEPTION = -1;

    /**
     * Codes are grouped by hundreds per SDK: -1xx for the CSJ constants, -2xx for GDT, -3xx for KS
     * and -4xx for BD.
     */
    public static final int CODE_CSJ_AD_TIMEOUT = -100;
    public static final int CODE_CSJ_AD_NULL = -101;
    public static final int CODE_CSJ_REWARD_OUT_TIME = -102;
    public static final int CODE_CSJ_REWARD_ERROR = -103;
    public static final int CODE_CSJ_CHA_PING_OUT_TIME = -104;
    public static final int CODE_CSJ_EXPRESS_OUT_TIME = -105;


    public static final int CODE_BD_CP_OUT_TIME = -403;

    public static final int CODE_BD_EXPRESS_OUT_TIME = -404;

    public static final int CODE_BD_EXPRESS_NULL = -405;


    public static final int CODE_GDT_AD_NULL = -200;
    public static final int CODE_GDT_REWARD_OUT_TIME = -201;
    public static final int CODE_GDT_EXPRESS_FAIL = -202;
    public static final int CODE_GDT_CHA_PING_OUT_TIME = -203;
    public static final int CODE_GDT_EXPRESS_OUT_TIME = -204;

    public static final int CODE_KS_CP_OUT_TIME = -303;
    public static final int CODE_KS_AD_NULL = -301;


    public static final int ZXR_SC_ERROR = -8800001;
    /**
     * These two are String tags, not codes, and sit outside the numeric scheme.
     */
    public static final String BOTTOM = "bottom";


    public static final String BIDDING = "bidding";
    public static final int AD_FILTER_ERROR = -110110;
}
