/*
 * Gson-mapped response holding three things: a first page of foods, the image host for cover paths
 * and the list of categories.
 */
package com.evtaza.func.module.calorie.check;

import com.evtaza.func.base.repository.IProguard;


import java.util.List;
import com.google.gson.annotations.SerializedName;

public class CalorieHomeBean implements IProguard {
    
    @SerializedName("foodList")
    private CalorieListBean foodList;
    @SerializedName("imageHost")
    private String imageHost;
    @SerializedName("sortList")
    private List<CalorieSortBean> sortList;
    
    public CalorieListBean getFoodList() {
        return foodList;
    }
    
    public String getImageHost() {
        return imageHost;
    }
    
    public List<CalorieSortBean> getSortList() {
        return sortList;
    }
    
    /**
     * Counts as available only with at least one category. A missing foodList or imageHost does
     * not affect the result.
     */
    @Override
    public boolean isAvailable() {
        return null != sortList && !sortList.isEmpty();
    }
    
    public void setFoodList(CalorieListBean foodList) {
        this.foodList = foodList;
    }
    
    public void setImageHost(String imageHost) {
        this.imageHost = imageHost;
    }
    
    public void setSortList(List<CalorieSortBean> sortList) {
        this.sortList = sortList;
    }
}
