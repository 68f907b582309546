/*
 * Keeps one LoginRecord cached in a static field and persists it as AES-encrypted JSON under a
 * single preference key. Reads return the cached copy and decrypt storage only when nothing is
 * cached. Saves update the cache and storage together.
 */
package com.login.base.repository;

import com.login.base.repository.bean.LoginRecord;

import app.backup.AesUtils;
import app.backup.JsonUtils;
import app.backup.util.common.data.core.SpHelper;

/**
 * 功能: 登录记录的本地存储Model
 */
public class LoginRecordModel {
    private final static String LOGIN_RECORD_PREF = "loginRecordPref";
    private static LoginRecord sLoginRecord;

    /**
     * 清空登录记录
     */
    public static void clearLoginRecord() {
        sLoginRecord = null;
        // Resetting the cache makes the next read go back to storage, which now holds "{}" instead
        // of an encrypted record.
        SpHelper.getInstance().put(LOGIN_RECORD_PREF, "{}");
    }

    public static LoginRecord getLoginRecord() {
        if (sLoginRecord != null) {
            return sLoginRecord;
        }
        // Any exception here (a missing value, a decrypt failure or a parse failure) is printed
        // and swallowed. Null is not cached, so each later call tries storage again.
        try {
            byte[] decrypt = AesUtils.decrypt(Constant.HTTP_KEY, SpHelper.getInstance().get(LOGIN_RECORD_PREF));
            String loginInfo = new String(decrypt);
            sLoginRecord = JsonUtils.parse(loginInfo, LoginRecord.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sLoginRecord;
    }


    /**
     * 是否存在过登录记录
     */
    public static boolean hasLoginRecord() {
        // True only when a record is cached or could be decoded from storage.
        return getLoginRecord() != null;
    }


    /**
     * 保存登录记录
     */
    public static void saveLoginRecord(LoginRecord loginRecord) {
        // A null argument is ignored, so this method cannot erase a record. Use clearLoginRecord
        // for that.
        if (loginRecord == null) {
            return;
        }
        sLoginRecord = loginRecord;
        SpHelper.getInstance().put(LOGIN_RECORD_PREF, AesUtils.encrypt(Constant.HTTP_KEY, JsonUtils.toJson(loginRecord)));
    }
}
