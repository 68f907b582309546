package com.melvetro.login.utils;

import com.melvetro.login.api.ISingleSafe;

/**
 * 按值是否为空分别回调
 */
public class LoginSafeUtils {

    public static <T> void handle(T t, ISingleSafe<T> safe) {
        if (safe == null) {
            return;
        }
        if (t != null) {
            safe.onSafe(t);
        } else {
            safe.unSafe();
        }
    }
}
