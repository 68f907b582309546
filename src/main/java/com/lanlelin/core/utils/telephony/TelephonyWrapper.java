/*
 * Public entry point for device identifiers, with two cache layers in front of the gated reads in
 * TelephonyUtilsRunner. Callers should call setPrivacyAndCallback first. Until a callback is set,
 * every permission check returns false and logging is silent. privacyAgreed also starts false, so
 * every identifier is refused until consent is recorded. Each getter returns the static field if
 * it is non-empty, else the value persisted in KeyValueStore, else a fresh gated read whose
 * non-empty result is persisted. The result is stored back in the field.
 */
package com.lanlelin.core.utils.telephony;

import android.text.TextUtils;

import app.backup.core.extra.data.common.KeyValueStore;

import java.util.concurrent.TimeUnit;

/**
 * <p>电话相关工具类</p>
 * <p>主要用于：获取相关唯一标识码等</p>
 * <p>如：IMEI、IMSI、MEID、MAC、AndroidId</p>
 * <p></p>
 * <p>获取相关唯一标识码时，并不会实际获取</p>
 * <p>会检测是否同意隐私政策、是否已授权READ_PHONE_STATE权限，且获取间隔时间（默认24小时）是否有效，再实际获取。</p>
 * <p>以及，这些参数，是否需要用户自己配置的：
 * <pre>
 * {@link TelephonyUtilsRunner.DeviceInfo#needPermission()},
 * {@link TelephonyUtilsRunner.DeviceInfo#needPrivacy()},
 * {@link #minInterval}
 * </pre>
 * <p>回调接口：{@link OperationCallback}，用于提供隐私是否同意、是否已授权等信息</p>
 */
public class TelephonyWrapper {

    /**
     * 缓存的IMEI
     */
    public static String cachedImei;

    /**
     * 缓存的IMSI
     */
    public static String cachedImsi;

    /**
     * 缓存的MEID
     */
    public static String cachedMeid;

    /**
     * 缓存的mac
     */
    public static String cachedMac;

    /**
     * 缓存的androidId
     */
    public static String cachedAndroidId;

    /**
     * 隐私权限是否已同意
     */
    public static boolean privacyAgreed;

    /**
     * 当前获取的间隔时间
     */
    public static long minInterval = TimeUnit.DAYS.toMillis(1L);

    /**
     * 回调（监听）
     */
    public static OperationCallback callback;

    /**
     * 设置隐私是否同意
     *
     * @param privacyAgreed 隐私是否同意
     * @param operatorCallback OperationCallback
     */
    public static void setPrivacyAndCallback(boolean privacyAgreed, OperationCallback operatorCallback) {
        // Replaces any earlier callback; passing null makes every permission check return false
        // and silences logging.
        TelephonyWrapper.privacyAgreed = privacyAgreed;
        callback = operatorCallback;
    }

    /**
     * 设置获取间隔时间
     */
    public static void setMinInterval(long minInterval) {
        // The value is in milliseconds (the default one day is 86,400,000) and is read on each
        // canRun, so a change applies to the next gated read.
        TelephonyWrapper.minInterval = minInterval;
    }

    /**
     * 获取IMSI
     *
     * @return IMSI
     */
    public static String getImsi() {
        // The assignment also caches an empty result; loadValue treats that as no cache, so the
        // next call tries the store and the gate again.
        return cachedImsi = loadValue(TelephonyUtilsRunner.DeviceInfo.IMSI, cachedImsi);
    }

    /**
     * 获取IMEI
     *
     * @return IMEI
     */
    public static String getImei() {
        return cachedImei = loadValue(TelephonyUtilsRunner.DeviceInfo.IMEI, cachedImei);
    }

    /**
     * 获取MEID
     */
    public static String getMeid() {
        return cachedMeid = loadValue(TelephonyUtilsRunner.DeviceInfo.MEID, cachedMeid);
    }

    /**
     * 获取mac
     */
    public static String getMac() {
        return cachedMac = loadValue(TelephonyUtilsRunner.DeviceInfo.MAC, cachedMac);

    }

    /**
     * 获取androidId
     */
    public static String getAndroidId() {
        return cachedAndroidId = loadValue(TelephonyUtilsRunner.DeviceInfo.ANDROID_ID, cachedAndroidId);

    }

    /**
     * 返回值
     */
    private static String loadValue(TelephonyUtilsRunner.DeviceInfo key, String value) {
        // For IMEI this is "key_imei_value", separate from "key_imei", which holds the last-read
        // time.
        String saveKey = key.key() + "_value";
        if (TextUtils.isEmpty(value)) {
            value = KeyValueStore.getInstance().getString(saveKey);
        }
        // Once a value is found in memory or in the store, no gated read happens; the permission,
        // privacy and interval checks matter only until the first success.
        if (!TextUtils.isEmpty(value)) return value;
        value = key.getValue();
        // Empty results, such as a refused gate, are not persisted, so a later call can read
        // again.
        if (!TextUtils.isEmpty(value)) {
            KeyValueStore.getInstance().putString(saveKey, value);
        }
        return value;
    }

    /**
     * 检查权限
     *
     * @param permission 权限
     */
    public static boolean hasPermission2(String permission) {
        // Without a callback every permission is reported as not granted.
        if (callback != null) {
            return callback.hasPermission(permission);
        }

        return false;
    }

    /**
     * 检查权限组
     *
     * @param permission 权限
     */
    public static boolean hasGroupPermission2(String[] permission) {
        if (callback != null) {
            return callback.hasGroupPermission(permission);
        }

        return false;
    }

    /**
     * 输出日志
     */
    public static void logcat2(String tag, String msg) {
        if (callback != null) {
            callback.logcat(tag, msg);
        }
    }

    /**
     * 回调接口（监听）
     */
    public interface OperationCallback {

        /**
         * 检查权限
         *
         * @param permission 权限
         */
        boolean hasPermission(String permission);

        /**
         * 检查GROUP权限
         *
         * @param permission 权限
         */
        boolean hasGroupPermission(String[] permission);

        /**
         * 输出日志
         */
        void logcat(String tag, String msg);
    }

}
