/*
 * Stores two identifier strings in SharedPreferences through SpHelper and keeps static in-memory
 * copies that are loaded lazily. saveCache writes the marker "UN" in place of a missing or empty
 * id, and getCache turns "UN" back into "". isEmpty checks the raw values, so it is true only
 * before anything has been saved, even if the saved ids were empty.
 */
package com.melvetro.channel.id.store;

import android.text.TextUtils;

import androidx.annotation.Keep;

import sdk.channel.internal.core.data.common.SpHelper;

/**
 * oa缓存
 */
@Keep
public class IdentityStore {
    private static final String DEFAULT_VALUE = "UN";
    private static final String IDENTITY_AD_CACHE_LEY = "identityAd";
    private static final String IDENTITY_AD_CACHE_LEY_SECOND = "identityAd2";

    public static String[] getCache() {
        String first = getIntervalCache();
        first = TextUtils.equals(first, DEFAULT_VALUE) ? "" : first;

        String second = getIntervalCache2();
        second = TextUtils.equals(second, DEFAULT_VALUE) ? "" : second;

        return new String[]{first, second};
    }

    private static String sSaveId;

    private static String getIntervalCache() {
        // Reads the preference again only while the copy is empty. After a save it holds at least
        // "UN", so reads then stay in memory.
        if (TextUtils.isEmpty(sSaveId)) {
            sSaveId = SpHelper.getInstance().getString(IDENTITY_AD_CACHE_LEY, "");
        }

        return sSaveId;
    }

    private static String sSaveId2;

    private static String getIntervalCache2() {
        if (TextUtils.isEmpty(sSaveId2)) {
            sSaveId2 = SpHelper.getInstance().getString(IDENTITY_AD_CACHE_LEY_SECOND, "");
        }

        return sSaveId2;
    }

    public static boolean isEmpty() {
        return TextUtils.isEmpty(getIntervalCache())
                && TextUtils.isEmpty(getIntervalCache2());
    }

    /**
     * For example, saveCache(new String[]{"abc"}) stores "abc" and "UN", and getCache then returns
     * {"abc", ""}. A null array stores "UN" under both keys.
     */
    public static void saveCache(String[] idArray) {
        String cache = "";
        if (idArray != null && idArray.length > 0) {
            cache = idArray[0];
        }

        String cache2 = "";
        if (idArray != null && idArray.length > 1) {
            cache2 = idArray[1];
        }
        cache = TextUtils.isEmpty(cache) ? DEFAULT_VALUE : cache;
        cache2 = TextUtils.isEmpty(cache2) ? DEFAULT_VALUE : cache2;

        // The memory copy is set together with the preference, so later reads skip SpHelper.
        sSaveId = cache;
        SpHelper.getInstance().putString(IDENTITY_AD_CACHE_LEY, cache);

        sSaveId2 = cache2;
        SpHelper.getInstance().putString(IDENTITY_AD_CACHE_LEY_SECOND, cache2);
    }
}
