/*
 * Gson-mapped food row of the calorie list. ListViewHolder reads it to draw a row, and
 * ItemSelectListener reads it to build a menu food.
 */
package com.evtaza.func.module.calorie.check;

import com.evtaza.func.base.repository.IProguard;
import com.evtaza.func.module.calorie.detail.CalorieNutrientBean;
import com.evtaza.func.module.calorie.detail.CalorieQuantityHeatDetail;


import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * 功能：卡路里列表 Item 实体
 */
public class CalorieListItemBean implements IProguard {

    @SerializedName("contentType")
    public String contentType;
    /**
     * Optional. Its URL is a path that callers join after the adapter's imageHost.
     */
    @SerializedName("cover")
    public CalorieCover cover;
    /**
     * Energy per 100 g as a string. It is shown with no decimals and reused as the value of the
     * 100 克 unit entry.
     */
    @SerializedName("galories")
    public String galories;
    @SerializedName("id")
    public String id;
    @SerializedName("light")
    public String light;
    @SerializedName("name")
    public String name;
    /**
     * Copied unchanged into the menu food when the item is selected.
     */
    @SerializedName("nutrient")
    private CalorieNutrientBean nutrient;
    /**
     * Extra serving units. ListViewHolder appends them after its own 100 克 entry; a null or empty
     * list adds none.
     */
    @SerializedName("quantityHeatDetail")
    private List<CalorieQuantityHeatDetail> quantityHeatDetail;

    public String getContentType() {
        return contentType;
    }

    public CalorieCover getCover() {
        return cover;
    }

    public String getGalories() {
        return galories;
    }

    public String getId() {
        return id;
    }

    public String getLight() {
        return light;
    }

    public String getName() {
        return name;
    }

    public CalorieNutrientBean getNutrient() {
        return nutrient;
    }

    public List<CalorieQuantityHeatDetail> getQuantityHeatDetail() {
        return quantityHeatDetail;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCover(CalorieCover cover) {
        this.cover = cover;
    }

    public void setGalories(String galories) {
        this.galories = galories;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLight(String light) {
        this.light = light;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNutrient(CalorieNutrientBean nutrient) {
        this.nutrient = nutrient;
    }

    public void setQuantityHeatDetail(List<CalorieQuantityHeatDetail> quantityHeatDetail) {
        this.quantityHeatDetail = quantityHeatDetail;
    }

    /**
     * Always true; no field is checked here.
     */
    @Override
    public boolean isAvailable() {
        return true;
    }
}
