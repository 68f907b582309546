package com.melvetro.login.utils;

import android.text.TextUtils;

import com.melvetro.login.R;
import com.login.base.repository.LoginType;

import app.backup.ResourceUtils;

/**
 * 登录页用到的校验与文案
 */
public class LoginUtils {

    /**
     * 11位、以1开头的手机号
     */
    public static boolean isTelPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("^1\\d{10}$");
    }

    /**
     * 4到6位数字的验证码
     */
    public static boolean isVerifyCode(String code) {
        return !TextUtils.isEmpty(code) && code.matches("^\\d{4,6}$");
    }

    /**
     * 上次登录方式的描述
     */
    public static String getLastLoginTypeDesc(LoginType loginType) {
        if (loginType == LoginType.WX) {
            return ResourceUtils.getString(R.string.login_last_type_wx);
        } else if (loginType == LoginType.QQ) {
            return ResourceUtils.getString(R.string.login_last_type_qq);
        }
        return ResourceUtils.getString(R.string.login_last_type_phone);
    }
}
