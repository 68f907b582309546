/*
 * One macro entry of the summary: an int progress and a display value string, read through the
 * null-safe helpers of CalorieMainDetailBean.
 */
package com.evtaza.func.module.calorie.main;

import com.evtaza.func.base.repository.IProguard;

public class CalorieMainDetailItemBean implements IProguard {
    private int progress;
    private String value;

    public int getProgress() {
        return progress;
    }

    public String getValue() {
        return value;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
