/*
 * Row data for one permission or setting entry in the stability list. It holds only a type string,
 * and isAvailable leaves the validity of that string to ItemValidator. setFuncType returns this so
 * it can be chained while a row is built.
 */
package com.lanlelin.stability.main;

import com.lanlelin.core.repository.INoProguard;

import app.backup.ItemValidator;

/**
 * 主界面，权限开启、设置的Item数据对象
 */
public class AppStabilityFuncBean implements INoProguard {

    /**
     * 权限类型
     */
    private String funcType;

    @Override
    public boolean isAvailable() {
        return ItemValidator.isValid(funcType);
    }

    public String getFuncType() {
        return funcType;
    }

    public AppStabilityFuncBean setFuncType(String funcType) {
        this.funcType = funcType;
        return this;
    }
}
