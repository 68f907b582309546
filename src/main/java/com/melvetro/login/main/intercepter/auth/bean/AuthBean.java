package com.melvetro.login.main.intercepter.auth.bean;

import com.login.base.repository.bean.BaseLoginBean;

/**
 * 发起授权的请求，checkExist 表示绑定时是否检查账号已存在
 */
public class AuthBean extends BaseLoginBean {

    private boolean checkExist;

    public boolean isCheckExist() {
        return checkExist;
    }

    public void setCheckExist(boolean checkExist) {
        this.checkExist = checkExist;
    }
}
