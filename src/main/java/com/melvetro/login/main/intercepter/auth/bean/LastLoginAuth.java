package com.melvetro.login.main.intercepter.auth.bean;

import com.login.base.repository.bean.BaseLoginBean;

/**
 * 上次登录（一键登录）的授权信息：上次登录用户的uuid
 */
public class LastLoginAuth extends BaseLoginBean {

    private final String uuid;

    public LastLoginAuth(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
