/*
 * Row data holding the hint text at the bottom of the stability list. isAvailable passes that text
 * to ItemValidator, and setTips returns this for chaining.
 */
package com.lanlelin.stability.main;

import com.lanlelin.core.repository.INoProguard;

import app.backup.ItemValidator;

/**
 * 设置操作的tips
 */
public class AppStabilityTipsBean implements INoProguard {

    /**
     * 操作提示
     */
    private String tips;

    @Override
    public boolean isAvailable() {
        return ItemValidator.isValid(tips);
    }

    public String getTips() {
        return tips;
    }

    public AppStabilityTipsBean setTips(String tips) {
        this.tips = tips;
        return this;
    }
}
