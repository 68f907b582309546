package com.melvetro.login.utils;

import android.text.TextUtils;
import android.util.Base64;

import app.backup.LogUtils;

import java.nio.charset.StandardCharsets;

public class LoginNetUtils {
    private final static String BASE_HOST = decode("");
    private final static String HTTP_HEADER = decode("");
    private static String sBackHost = "";

    public final static String PHONE_LOGIN = decode("");
    public final static String MODIFY_INFO = decode("");
    public final static String USER_CANCEL = decode("");
    public final static String CHECK_CODE = decode("");
    public final static String VIP_ACTIVE = decode("");
    public final static String ADD_INVITE = decode("");
    public final static String CANCEL_INVITE = decode("");
    public final static String GROUP_MEMBERS = decode("");
    public final static String QQ_LOGIN = decode("");
    public final static String WE_CHAT_LOGIN = decode("");
    public final static String USER_INFO = decode("");

    /**
     * Builds the full URL for the path, replacing the base host with the backup host if one is set.
     */
    public static String convertHost(String path) {
        String url = HTTP_HEADER + path;
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(sBackHost)) {
            LogUtils.log("loginSdk", "newUrl:" + url);
            return url;
        }
        url = url.replace(BASE_HOST, sBackHost);
        LogUtils.log("loginSdk", "newUrl:" + url);
        return url;
    }


    private static String decode(String data) {
        return new String(Base64.decode(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
    }

    public static void setBackHost(String backHost) {
        sBackHost = backHost;
    }
}
