package com.login.base.repository.bean;

import com.lanlelin.core.repository.INoProguard;

/**
 * 功能: 登录任务之间传递的数据
 */
public class BaseLoginBean implements INoProguard {

    @Override
    public boolean isAvailable() {
        return true;
    }
}
