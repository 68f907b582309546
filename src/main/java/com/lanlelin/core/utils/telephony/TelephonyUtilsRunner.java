/*
 * Lists the device identifiers that can be read and decides, for each one, whether a read may
 * happen now. Each DeviceInfo constant pairs a KeyValueStore key with a get that does the raw
 * read. getValue first runs canRun, which checks three things: the privacy flag, the
 * READ_PHONE_STATE permission through TelephonyWrapper's callback, and the time stored under the
 * key against TelephonyWrapper.minInterval. Only then does getValue stamp the current time with
 * hadRun and call get. Because the stamp is written before get, a read that returns nothing still
 * starts a new interval.
 */
package com.lanlelin.core.utils.telephony;

import android.Manifest;
import android.text.TextUtils;

import app.backup.AppContext;
import app.backup.core.extra.data.common.DeviceIdUtils;
import app.backup.core.extra.data.common.KeyValueStore;
import app.backup.core.extra.data.common.TimeUtils;

/**
 * 设备工具类(IMEI、IMSI、ICCID、MAC、...)
 */
public class TelephonyUtilsRunner {

    private final static String TAG = "DeviceUtilRunner";

    /**
     * Each key holds a last-read timestamp as a long; TelephonyWrapper stores the value read under
     * this key plus "_value", so the two never share an entry.
     */
    private static final String IMEI_KEY = "key_imei";
    private static final String IMEI2_KEY = "key_imei2";
    private static final String IMSI_KEY = "key_imsi";
    private static final String ICCID_KEY = "key_iccid";
    private static final String MEID_KEY = "key_meid";
    private static final String SERIAL_KEY = "key_serial";
    private static final String MAC_KEY = "mac";
    private static final String ANDROID_ID_KEY = "android_id";

    /**
     * 需要获取的枚举类
     */
    public enum DeviceInfo {
        /**
         * Every constant passes needPrivacy true, so none is read before consent; MAC and
         * ANDROID_ID are the only ones that skip the permission check.
         */
        IMEI(IMEI_KEY, true, true) {
            @Override
            public String get() {
                String result = DeviceIdUtils.getImei(AppContext.getContext());
                return result;
            }
        },
        IMEI2(IMEI2_KEY, true, true) {
            @Override
            public String get() {
                return null;
            }
        },
        IMSI(IMSI_KEY, true, true) {
            @Override
            public String get() {
                return DeviceIdUtils.getImsi(AppContext.getContext());
            }
        },
        ICCID(ICCID_KEY, true, true) {
            @Override
            public String get() {
                return null;
            }
        },
        MEID(MEID_KEY, true, true) {
            @Override
            public String get() {
                return DeviceIdUtils.getMeid(AppContext.getContext());
            }
        },
        SERIAL(SERIAL_KEY, true, true) {
            @Override
            public String get() {
                return DeviceIdUtils.getSerial();
            }
        },
        MAC(MAC_KEY, false, true) {
            @Override
            public String get() {
                return DeviceIdUtils.getMac();
            }
        },
        ANDROID_ID(ANDROID_ID_KEY, false, true) {
            @Override
            public String get() {
                return DeviceIdUtils.getAndroidId(AppContext.getContext());
            }
        };

        private String mKey;
        /**
         * 是否需要权限(如：IMEI需要权限才能获取)
         */
        private boolean mNeedPermission;
        /**
         * 是否需要隐私权限
         */
        private boolean mNeedPrivacy;

        /**
         * With this constructor both flags stay false, so canRun applies only the empty-key and
         * interval checks.
         */
        DeviceInfo(String key) {
            this.mKey = key;
        }

        DeviceInfo(String key, boolean needPermission, boolean needPrivacy) {
            this.mKey = key;
            this.mNeedPermission = needPermission;
            this.mNeedPrivacy = needPrivacy;
        }

        /**
         * Returns true only when the key is non-empty, consent is given or not needed, the
         * permission is held or not needed, and the interval check passes; the first failing check
         * returns false.
         */
        public boolean canRun() {
            if (TextUtils.isEmpty(mKey)) return false;

            boolean hasPermissions;

            //隐私检查
            try {
                //用户还没同意隐私权限，则暂不获取
                if (needPrivacy() && !TelephonyWrapper.privacyAgreed) {
                    TelephonyWrapper.logcat2(TAG, "当前获取:" + mKey + ", 需要先同意隐私权限，暂不获取");
                    return false;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            //权限检查
            hasPermissions = TelephonyWrapper.hasPermission2(Manifest.permission.READ_PHONE_STATE);
            TelephonyWrapper.logcat2(TAG, "当前获取:" + mKey + ", hasPermissions:" + hasPermissions);

            //无权限
            if (needPermission() && !hasPermissions) {
                TelephonyWrapper.logcat2(TAG, "当前获取:" + mKey + ", 无权限，暂不获取");
                return false;
            }

            //时间检查
            long lastRunTime = KeyValueStore.getInstance().getLong(mKey, 0L);
            if (!TimeUtils.isIntervalReached(lastRunTime, TelephonyWrapper.minInterval)) {
                TelephonyWrapper.logcat2(TAG, "当前获取:" + mKey + "\n"
                        + "期望的间隔时间:" + TelephonyWrapper.minInterval + "\n"
                        + "当前间隔时间：" + (System.currentTimeMillis() - lastRunTime) + "\n"
                        + "时间未到");
                return false;
            }

            return true;
        }

        /**
         * The gate runs before hadRun, so a refused call does not reset the timer.
         */
        public String getValue() {
            // An empty string, not null, is the refusal result; TelephonyWrapper treats it like a
            // missing value and does not persist it.
            if (!canRun()) return "";

            //记录获取时间
            hadRun();

            //获取
            return get();
        }

        /**
         * 记录获取时间
         */
        public void hadRun() {
            // The log line comes before the empty-key check, so a call with an empty key is still
            // logged.
            TelephonyWrapper.logcat2(TAG, "hadRun mKey:" + mKey);

            if (TextUtils.isEmpty(mKey)) return;
            KeyValueStore.getInstance().putLong(mKey, System.currentTimeMillis());
        }

        /**
         * 获取值(该方法，由子类实现)
         */
        public abstract String get();

        /**
         * 存储值的key
         */
        public String key() {
            return mKey;
        }

        /**
         * 是否需要权限
         */
        public boolean needPermission() {
            return mNeedPermission;
        }

        /**
         * 是否需要隐私权限
         */
        public boolean needPrivacy() {
            return mNeedPrivacy;
        }

    }

}
