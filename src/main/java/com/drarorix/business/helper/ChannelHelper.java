/*
 * Classifies a distribution channel string by the marker it contains. Each check returns false for
 * null or empty input, and otherwise returns true when the channel contains its fixed sc_<name>_
 * marker anywhere, not only at the start. The checks are independent, so a string holding two
 * markers passes both.
 */
package com.drarorix.business.helper;

import android.text.TextUtils;

public class ChannelHelper {
    public static boolean isYyb(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return false;
        }
        // This is a substring test: "x_sc_tencent_01" returns true, while "sc_tencent" without the
        // trailing underscore returns false.
        return channel.contains("sc_tencent_");
    }

    public static boolean isBaiDu(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return false;
        }
        return channel.contains("sc_baidu_");
    }

    public static boolean isMi(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return false;
        }
        return channel.contains("sc_mi_");
    }

    public static boolean isVivo(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return false;
        }
        return channel.contains("sc_vivo_");
    }

    public static boolean isSoGou(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return false;
        }
        return channel.contains("sc_sogou_");
    }


    public static boolean isHw(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return false;
        }
        return channel.contains("sc_huawei_");
    }

    public static boolean isOppo(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return false;
        }
        return channel.contains("sc_oppo_");
    }

    public static boolean isTouTiao(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return false;
        }
        return channel.contains("sc_toutiao_");
    }
}
