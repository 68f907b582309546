/*
 * Gson-mapped paging info for one page of the food list.
 */
package com.evtaza.func.module.calorie.check;

import com.evtaza.func.base.repository.IProguard;
import com.google.gson.annotations.SerializedName;


/**
 * 功能：卡路里列表信息
 */
public class CalorieListInfoBean implements IProguard {

    /**
     * Starts at 20 and keeps that value when the key is absent. CalorieListFragment uses it as the
     * last page number.
     */
    @SerializedName("pageNum")
    public int pageNum = 20;
    @SerializedName("count")
    public int count;

    @SerializedName("imageHost")
    public String imageHost;

    @Override
    public boolean isAvailable() {
        return true;
    }
}
