package com.login.base.utils;

import android.text.TextUtils;

/**
 * 功能: 登录模块的通用方法
 */
public class BaseUtils {

    /**
     * 隐藏手机号中间四位，如 13800138000 显示为 138****8000；不足11位的原样返回
     */
    public static String concatPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
