package com.melvetro.login.main.intercepter;

import com.login.base.repository.bean.BaseLoginBean;

/**
 * 只带用户uuid的任务数据
 */
public class BaseUserBean extends BaseLoginBean {

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
