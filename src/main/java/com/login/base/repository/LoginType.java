/*
 * Lists the login methods. Each constant has a fixed numeric code and its own loginTypeName
 * string. of maps a name back to its constant and falls back to PHOHE when no name matches. The
 * type field is a writable extra value on each constant.
 */
package com.login.base.repository;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 功能: 登录方式的枚举类
 */
public enum LoginType implements Serializable {
    PHOHE_VERIFY_CODE(0) {
        @Override
        public String loginTypeName() {
            return "phoneVerifyCode";
        }
    },
    PHOHE(1) {
        @Override
        public String loginTypeName() {
            return "phone";
        }
    },
    WX(2) {
        @Override
        public String loginTypeName() {
            return "wx";
        }
    },
    QQ(3) {
        @Override
        public String loginTypeName() {
            return "qq";
        }
    },
    LAST_LOGIN(4) {
        @Override
        public String loginTypeName() {
            return "lastLogin";
        }
    };
    /**
     * 登录类型值
     */
    public final int loginType;
    /**
     * Enum constants are single instances, so setType on one changes this value for every holder
     * of that constant.
     */
    public int type;//可设置的附加类型值

    LoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * 获取登录方式的名称
     *
     * @return 登录方式名称
     */
    public abstract String loginTypeName();


    /**
     * 通过名称获取登录方式，未匹配时返回PHOHE
     *
     * @param loginType 登录方式名称
     */
    public static LoginType of(String loginType) {
        for (LoginType type : LoginType.values()) {
            // TextUtils.equals accepts null, so a null name matches nothing. For example, of("wx")
            // gives WX, while of(null) or of("email") gives PHOHE.
            if (TextUtils.equals(type.loginTypeName(), loginType)) {
                return type;
            }
        }
        return LoginType.PHOHE;
    }

    public int getLoginType() {
        return loginType;
    }

    /**
     * Returns the same constant so it can be chained, for example WX.setType(1).
     */
    public LoginType setType(int type) {
        this.type = type;
        return this;
    }

}
