/*
 * Gson target for one food's detail: name, id, a calorie string, GI and GL values with their
 * notes, a nutrient table, per-serving heat entries, cover images and a comparison entry. Image
 * addresses are built by prefixing imageHost, and the calorie figure is formatted for a requested
 * unit through CalorieFormatter. isAvailable answers true for every instance, whichever fields
 * arrived.
 */
package com.evtaza.func.module.calorie.detail;

import android.text.TextUtils;

import com.evtaza.func.base.repository.IProguard;
import com.evtaza.func.module.calorie.check.CalorieCover;

import app.backup.CalorieFormatter;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class CalorieDetailBean implements IProguard {

    /**
     * Unit codes declared for callers; this class never reads them itself and only forwards
     * whatever int getRealGaloriesStr receives.
     */
    public static final int KILO_CALORIE = 0;
    public static final int KILO_JOULE = 1;

    /**
     * Unlike the other fields this one is public, so it can be read or replaced directly as well
     * as through its accessors.
     */
    @SerializedName("compare")
    public CalorieCompareBean compare;
    @SerializedName("cover")
    private List<CalorieCover> cover;
    @SerializedName("galories")
    private String galories;
    @SerializedName("gi")
    private String gi;
    @SerializedName("giText")
    private String giNote;
    @SerializedName("id")
    private String id;
    @SerializedName("imageHost")
    private String imageHost;
    @SerializedName("name")
    private String name;
    @SerializedName("nutrient")
    private CalorieNutrientBean nutrient;
    @SerializedName("quantityHeatDetail")
    private List<CalorieQuantityHeatDetail> quantityHeatDetail;
    @SerializedName("gL")
    private String gL;
    @SerializedName("gLText")
    private String gLNote;

    public CalorieCompareBean getCompare() {
        return compare;
    }

    public List<CalorieCover> getCover() {
        return cover;
    }

    public String getGalories() {
        return galories;
    }

    public String getGi() {
        return gi;
    }

    public String getGiNote() {
        return giNote;
    }

    public String getId() {
        return id;
    }

    public String getImageHost() {
        return imageHost;
    }

    /**
     * Returns "" when imageHost is null or empty, or when cover is null, empty or has a null first
     * element. Otherwise only the first cover is used: host "h/" with first cover url "a.jpg"
     * gives "h/a.jpg".
     */
    public String getImgUrl() {
        if (TextUtils.isEmpty(imageHost)) {
            return "";
        }
        if (cover != null && !cover.isEmpty() && cover.get(0) != null) {
            return imageHost + cover.get(0).getUrl();
        }
        return "";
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

    /**
     * Passes the stored string unchanged, together with the unit code and a fixed third argument
     * of 0; the conversion and formatting happen inside CalorieFormatter.convertCalories.
     */
    public String getRealGaloriesStr(int unit) {
        return CalorieFormatter.convertCalories(unit, galories, 0);
    }

    public void setCompare(CalorieCompareBean compare) {
        this.compare = compare;
    }

    public void setCover(List<CalorieCover> cover) {
        this.cover = cover;
    }

    public void setGalories(String galories) {
        this.galories = galories;
    }

    public void setGi(String gi) {
        this.gi = gi;
    }

    public void setGiNote(String giNote) {
        this.giNote = giNote;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageHost(String imageHost) {
        this.imageHost = imageHost;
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

    public String getgL() {
        return gL;
    }

    public String getgLNote() {
        return gLNote;
    }

    public void setgL(String gL) {
        this.gL = gL;
    }

    public void setgLNote(String gLNote) {
        this.gLNote = gLNote;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
