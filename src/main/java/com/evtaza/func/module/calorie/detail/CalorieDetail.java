/*
 * Top-level wrapper that Gson fills from a response's "detail" object; whether it counts as
 * available is decided by ActivityUtils.isAvailable applied to that nested CalorieDetailBean.
 */
package com.evtaza.func.module.calorie.detail;

import com.evtaza.func.base.repository.IProguard;

import app.backup.ActivityUtils;
import com.google.gson.annotations.SerializedName;

public class CalorieDetail implements IProguard {
    @SerializedName("detail")
    private CalorieDetailBean detail;

    public CalorieDetailBean getDetail() {
        return detail;
    }

    @Override
    public boolean isAvailable() {
        return ActivityUtils.isAvailable(detail);
    }

    public void setDetail(CalorieDetailBean detail) {
        this.detail = detail;
    }
}
