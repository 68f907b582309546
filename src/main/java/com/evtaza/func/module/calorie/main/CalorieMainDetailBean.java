/*
 * Carries the day's summary row: a total value string plus carbohydrate, protein and fat entries,
 * each with a progress and a value. The two helpers give null-safe readings for any entry, so a
 * caller can pass getFat() and similar results straight in even when that entry is missing.
 */
package com.evtaza.func.module.calorie.main;

import com.evtaza.func.base.repository.IProguard;

public class CalorieMainDetailBean implements IProguard {
    private String value;
    private CalorieMainDetailItemBean carbohydrate;
    private CalorieMainDetailItemBean protein;
    private CalorieMainDetailItemBean fat;

    public CalorieMainDetailItemBean getCarbohydrate() {
        return carbohydrate;
    }

    public CalorieMainDetailItemBean getFat() {
        return fat;
    }

    /**
     * Reads only the argument, not this bean's fields. A null entry gives progress 0.
     */
    public int getItemProgress(CalorieMainDetailItemBean itemBean) {
        return itemBean != null ? itemBean.getProgress() : 0;
    }

    /**
     * A null entry gives the text "0". A present entry whose value is null still returns null.
     */
    public String getItemValue(CalorieMainDetailItemBean itemBean) {
        return itemBean != null ? itemBean.getValue() : "0";
    }

    public CalorieMainDetailItemBean getProtein() {
        return protein;
    }

    public String getValue() {
        return value;
    }

    public void setCarbohydrate(CalorieMainDetailItemBean carbohydrate) {
        this.carbohydrate = carbohydrate;
    }

    public void setFat(CalorieMainDetailItemBean fat) {
        this.fat = fat;
    }

    public void setProtein(CalorieMainDetailItemBean protein) {
        this.protein = protein;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
