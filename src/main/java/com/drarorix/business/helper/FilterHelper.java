package com.drarorix.business.helper;

import android.text.TextUtils;

/**
 * Maps SDK errors to the codeId to record: empty means ignore, a NO_FILL_PRE prefix marks a
 * no-fill splash.
 */
public class FilterHelper {
    public static final String NO_FILL_PRE = "no_fill_";


    /**
     * 广点通过滤
     *
     * @param msg  广点通错误信息
     * @param code codeId
     * @return 正常广告/过滤后的codeId
     */
    public static String gdtFilter(String msg, String code) {
        if (TextUtils.isEmpty(msg)) {
            return code;
        }
        if (msg.contains("102006")) {
            return "";
        }
        return code;
    }

    /**
     * 广点通开屏过滤
     *
     * @param msg  广点通错误信息
     * @param code codeId
     * @return 正常广告/过滤后的codeId
     */
    public static String gdtSplashFilter(String msg, String code) {
        if (TextUtils.isEmpty(msg)) {
            return code;
        }
        if (msg.contains("102006")) {
            // Splash keeps the codeId but marks it, e.g. "123" becomes "no_fill_123".
            return NO_FILL_PRE + code;
        }
        return code;
    }

    /**
     * 穿山甲过滤
     *
     * @param code codeId
     * @return 过滤后的codeId
     */
    public static String csjFilter(int error, String code) {
        if (20001 == error) {
            return "";
        }
        return code;
    }

    /**
     * 穿山甲开屏过滤
     *
     * @param code codeId
     * @return 过滤后的codeId
     */
    public static String csjSplashFilter(int error, String code) {
        if (20001 == error) {
            return NO_FILL_PRE + code;
        }
        return code;
    }

    /**
     * 百度过滤
     *
     * @param code codeId
     * @return 过滤后的codeId
     */
    public static String bdFilter(int error, String code) {
        if (200000 == error) {
            return "";
        }
        return code;
    }


    /**
     * gm广告过滤
     *
     * @param code codeId
     * @return 过滤后的codeId
     */
    public static String gmFilter(int error, String code) {
        if (20001 == error) {
            return "";
        }
        return code;
    }

    /**
     * 拼多多过滤
     *
     * @param msg  错误信息
     * @param code codeId
     * @return 正常广告/过滤后的codeId
     */
    public static String pddFilter(String msg, String code) {
        // Unlike the other filters, an empty message also yields "", not the code.
        if (TextUtils.isEmpty(msg)) {
            return "";
        }
        if (msg.contains("No advert")) {
            return "";
        }
        return code;
    }

    /**
     * 华为过滤
     *
     * @param code codeId
     * @return 过滤后的codeId
     */
    public static String hwFilter(int error, String code) {
        if (3 == error) {
            return "";
        }
        return code;
    }


    /**
     * 科大讯飞过滤
     *
     * @param code codeId
     * @return 过滤后的codeId
     */
    public static String xfFilter(int error, String code) {
        if (70204 == error) {
            return "";
        }
        return code;
    }

    /**
     * oppo过滤
     *
     * @param code codeId
     * @return 过滤后的codeId
     */
    public static String oppoFilter(int error, String code) {
        if (1003 == error) {
            return "";
        }
        return code;
    }

    /**
     * VIVO过滤
     *
     * @param code codeId
     * @return 正常广告/过滤后的codeId
     */
    public static String vivoFilter(int error, String code) {
        if (4014 == error) {
            return "";
        }
        return code;
    }

    /**
     * 如果是之前是无广告的时候，就返回真实的codeid
     *
     * @param code codeId
     * @return 正常广告/true codeId
     */
    public static String getSplashRealCodeId(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        if (code.contains(NO_FILL_PRE)) {
            return code.replace(NO_FILL_PRE, "");
        }
        return code;
    }

    /**
     * 如果之前是无广告，就返回空，否则返回codeid
     *
     * @param code codeId
     * @return 空/codeId
     */
    public static String getSplashFailCodeId(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        if (code.contains(NO_FILL_PRE)) {
            return "";
        }
        return code;
    }
}
