package com.melvetro.login.net;

import com.melvetro.login.api.IParamCallback;

/**
 * 登录请求的公共参数，由外部通过IParamCallback提供
 */
public class BeeNetParamHelper {

    private static IParamCallback sCallback;

    public static void setCallback(IParamCallback callback) {
        sCallback = callback;
    }

    public static String getUMID() {
        return sCallback != null && sCallback.getUMID() != null ? sCallback.getUMID() : "";
    }
}
