package com.drarorix.statics.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.drarorix.statics.StaticsConfig;
import com.melvetro.sbookkeeping.BookKeepingApp;

import app.backup.OAIDClient;
import app.backup.PackageUtils;
import app.backup.StaticsUtils;

import java.util.UUID;

/**
 * The statistics module's device and install facts: the app's own user id (made once, kept), the
 * OAID (empty until a vendor id service gives one), the channel and the one seen at install, and
 * the install time and version.
 */
public class StaticsPackageUtils {
    private static String channel;
    private static String oaid;

    private static SharedPreferences sp() {
        return BookKeepingApp.appContext.getSharedPreferences("statics_sp", Context.MODE_PRIVATE);
    }

    public static String getUid() {
        String uid = sp().getString("statics_uid", "");
        if (TextUtils.isEmpty(uid)) {
            uid = UUID.randomUUID().toString().replace("-", "");
            sp().edit().putString("statics_uid", uid).apply();
        }
        return uid;
    }

    public static String getOAID() {
        if (oaid == null) {
            oaid = sp().getString("statics_oaid", "");
        }
        return oaid;
    }

    public static void setOAID(String value) {
        oaid = value == null ? "" : value;
        sp().edit().putString("statics_oaid", oaid).apply();
    }

    /** The OAID the channel reports with: the device's, or the app's uid where there is none. */
    public static String getChannelOaid() {
        String id = getOAID();
        return TextUtils.isEmpty(id) ? getUid() : id;
    }

    /**
     * Asks the phone maker's id services for the OAID. Those are device services that are not
     * here (their stand-ins answer no id), so the OAID stays as stored.
     */
    public static void createOAID(Context context, StaticsConfig config) {
        StaticsUtils.log(OAIDClient.TAG, "createOAID: " + getOAID());
    }

    public static void createHonorOAID(Context context) {
        StaticsUtils.log(OAIDClient.TAG, "createHonorOAID: " + StaticsUtils.getHonorOAID());
    }

    public static void createHuaweiOAID(Context context) {
        StaticsUtils.log(OAIDClient.TAG, "createHuaweiOAID: " + StaticsUtils.getHuaweiOAID());
    }

    /** The first channel set is kept as the install channel. */
    public static void setChannel(String value) {
        channel = value;
        if (!TextUtils.isEmpty(value) && TextUtils.isEmpty(sp().getString("statics_install_channel", ""))) {
            sp().edit().putString("statics_install_channel", value).apply();
        }
    }

    public static void modifyChannel(String value) {
        channel = value;
    }

    public static String getChannel() {
        return channel == null ? "" : channel;
    }

    public static String getAppInstallChannel() {
        String installChannel = sp().getString("statics_install_channel", "");
        return TextUtils.isEmpty(installChannel) ? getChannel() : installChannel;
    }

    public static long getInstallTime() {
        return PackageUtils.getAppInstallTime(BookKeepingApp.appContext);
    }

    /** The version the app was first started with. */
    public static String getInstallVersion() {
        String version = sp().getString("statics_install_version", "");
        if (TextUtils.isEmpty(version)) {
            try {
                Context context = BookKeepingApp.appContext;
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = info.versionName == null ? "" : info.versionName;
                sp().edit().putString("statics_install_version", version).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return version;
    }
}
