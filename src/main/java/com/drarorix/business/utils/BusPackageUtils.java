/*
 * Supplies app and device identity values. The Android ID and IMEI are copied from the SDK once
 * and then cached. App version, version code and package name are read live from the
 * PackageManager. The OAID comes from the statistics module. The install time is cached and
 * persisted to MMKV. The channel is held only in memory, but the first non-empty channel ever set
 * is also saved to shared preferences as the install channel.
 */
package com.drarorix.business.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.drarorix.business.BusinessSdk;
import com.drarorix.business.helper.BusMMKVHelper;
import com.drarorix.statics.utils.StaticsPackageUtils;

public class BusPackageUtils {

    private static String mImei;
    private static String mAndroidId;
    private static Long appInstallTime;
    private static String channel = "bus_default";
    private static String INSTALL_CHANNEL = "install_channel";

    /**
     * The SDK field is read once. A null there is cached as an empty string, so later changes to
     * that field are not seen.
     */
    public static String getAndroidId() {
        if (mAndroidId != null)
            return mAndroidId;
        mAndroidId = BusinessSdk.androidId;
        if (mAndroidId == null)
            mAndroidId = "";
        return mAndroidId;
    }

    public static String getChannel() {
        return channel;
    }

    /**
     * Empty input is ignored. Example: setChannel("a") then setChannel("b") leaves getChannel as
     * "b" and getInstallChannel as "a".
     */
    public static void setChannel(String channel) {
        if (!TextUtils.isEmpty(channel)) {
            if (TextUtils.isEmpty(BusSpUtils.getInstance().getString(INSTALL_CHANNEL, ""))) {
                BusSpUtils.getInstance().setString(INSTALL_CHANNEL, channel);
            }
            BusPackageUtils.channel = channel;
        }
    }

    public static String getInstallChannel() {
        return BusSpUtils.getInstance().getString(INSTALL_CHANNEL, "");
    }

    /**
     * -1 means either that the SDK context is unset or that the package lookup failed.
     */
    public static int getAppVersionCode() {
        if (BusinessSdk.context == null) {
            return -1;
        }
        try {
            PackageManager packageManager = BusinessSdk.context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(BusinessSdk.context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static String getAppVersion() {
        if (BusinessSdk.context == null) {
            return "";
        }
        try {
            PackageManager packageManager = BusinessSdk.context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(BusinessSdk.context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getPackageName() {
        if (BusinessSdk.context == null) {
            return "";
        }
        return BusinessSdk.context.getPackageName();
    }

    /**
     * Cached like the Android ID: read once, with null stored as an empty string.
     */
    public static String getImei() {
        if (mImei != null)
            return mImei;
        mImei = BusinessSdk.imei;
        if (mImei == null)
            mImei = "";
        return mImei;
    }

    public static String getOaid() {
        return StaticsPackageUtils.getOAID();
    }

    /**
     * Looks in order at the static cache, then the MMKV value, then the PackageManager's
     * firstInstallTime, which it saves to MMKV so the value lasts across process restarts. A
     * lookup failure caches -1 for this process only, without saving it, so the next launch tries
     * again.
     */
    public static long getAppInstallTime() {
        if (appInstallTime == null) {
            long installTime = BusMMKVHelper.getDefaultMMKV().getLong("business_first_install_time", -1);
            if (installTime != -1) {
                appInstallTime = installTime;
                return appInstallTime;
            }
            try {
                PackageInfo packageInfo = BusinessSdk.context.getPackageManager().getPackageInfo(getPackageName(), 0);
                appInstallTime = packageInfo.firstInstallTime;
                BusMMKVHelper.getDefaultMMKV().putLong("business_first_install_time", appInstallTime);
            } catch (Exception e) {
                e.printStackTrace();
                appInstallTime = -1L;
            }
        }
        return appInstallTime;
    }
}
