/*
 * Counts ad clicks per calendar day in MMKV, keyed by the yyyy-MM-dd date string, and compares the
 * count with a stored daily limit that defaults to 5. onAdClick increments the count and, on the
 * click that reaches the limit, notifies the SDK listener and sends a statistics event.
 * exceedMaxClickCnt lets callers check whether today's count has reached the limit.
 */
package com.drarorix.business.helper;

import com.drarorix.business.BusinessSdk;
import com.drarorix.business.constant.StaticsConstants;
import com.drarorix.business.interfaces.IBusAdListener;
import com.drarorix.business.utils.BusLogUtils;

import com.drarorix.statics.StaticsHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AdClickHelper {
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public static void onAdClick() {
        int max = BusMMKVHelper.getDefaultMMKV().getInt("ad_click_max_count", 5);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String key = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        int count = BusMMKVHelper.getDefaultMMKV().getInt(key, 0);
        BusMMKVHelper.getDefaultMMKV().putInt(key, count + 1);
        BusLogUtils.e("广告点击->" + (count + 1));
        // This fires only when the count stored before this click is max - 1. With max 5, the
        // fifth click of the day (stored count 4) triggers it, and the sixth and later clicks do
        // not.
        if (count == max - 1) {
            IBusAdListener listener = BusinessSdk.iBusAdListener;
            if (listener != null) {
                listener.reachAdMaxClick();
            }
            Map<String, String> params = new HashMap<>();
            params.put(StaticsConstants.API, StaticsConstants.ACTION_REACH_MAX_AD_CLICK_CNT);
            StaticsHelper.sendEvent(params);
        }
    }

    public static boolean exceedMaxClickCnt() {
        int count = BusMMKVHelper.getDefaultMMKV().getInt(simpleDateFormat.format(new Date(System.currentTimeMillis())), 0);
        int max = BusMMKVHelper.getDefaultMMKV().getInt("ad_click_max_count", 5);
        BusLogUtils.e("点击 " + count + " 配置 " + max);
        if (count >= max) {
            return true;
        }
        return false;
    }
}
