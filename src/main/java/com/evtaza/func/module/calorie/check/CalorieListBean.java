/*
 * Gson-mapped page of the food list: paging info plus the rows. CalorieListFragment reads both
 * from each result and from a preloaded first page.
 */
package com.evtaza.func.module.calorie.check;

import com.evtaza.func.base.repository.IProguard;


import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * 功能：卡路里列表
 */
public class CalorieListBean implements IProguard {

    @SerializedName("info")
    public CalorieListInfoBean info;
    @SerializedName("list")
    public List<CalorieListItemBean> list;

    public CalorieListInfoBean getInfo() {
        return info;
    }

    public List<CalorieListItemBean> getList() {
        return list;
    }

    /**
     * False for a null or empty list, whatever info holds.
     */
    @Override
    public boolean isAvailable() {
        return null != list && !list.isEmpty();
    }

    public void setInfo(CalorieListInfoBean info) {
        this.info = info;
    }

    public void setList(List<CalorieListItemBean> list) {
        this.list = list;
    }
}
