/*
 * Caches the logged-in UserInfo in a static field and persists it as AES-encrypted JSON under one
 * preference key. Reads use the cache first and decrypt storage only when nothing is cached. Login
 * state is judged by whether a UserInfo can be obtained.
 */
package com.login.base.repository;

import com.login.base.repository.bean.UserInfo;

import app.backup.AesUtils;
import app.backup.JsonUtils;
import app.backup.util.common.data.core.SpHelper;

/**
 * 功能: 用户信息的model操作类
 */
public class UserAccountModel {
    private final static String LOGIN_PREF = "loginPref";
    private final static String USER_ACCOUNT = "userAccount";
    private static UserInfo sUserInfo;

    public static void clearUserInfo() {
        sUserInfo = null;
        // Resetting the cache sends the next read back to storage, which now holds "{}".
        SpHelper.getInstance().put(USER_ACCOUNT, "{}");
    }

    /**
     * 获取用户信息
     */
    public static UserInfo getUserInfo() {
        if (sUserInfo != null) {
            return sUserInfo;
        }
        // Any failure is printed and swallowed, leaving null. Null is not cached, so every later
        // call reads storage again.
        try {
            byte[] decrypt = AesUtils.decrypt(Constant.HTTP_KEY, SpHelper.getInstance().get(USER_ACCOUNT));
            String loginInfo = new String(decrypt);
            sUserInfo = JsonUtils.parse(loginInfo, UserInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sUserInfo;
    }

    /**
     * 用户是否登录
     */
    public static boolean isLogin() {
        // True whenever a UserInfo is cached or can be decoded from storage.
        return getUserInfo() != null;
    }

    /**
     * 保存用户信息
     *
     * @param userInfo 用户账户Bean
     */
    public static void saveUserInfo(UserInfo userInfo) {

        // Null is ignored, so only clearUserInfo removes a stored user.
        if (userInfo == null) {
            return;
        }
        sUserInfo = userInfo;
        SpHelper.getInstance().put(USER_ACCOUNT, AesUtils.encrypt(Constant.HTTP_KEY, JsonUtils.toJson(userInfo)));
    }


}
