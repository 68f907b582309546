/*
 * Holds one comparison entry that Gson reads from JSON, and turns its four strings into display
 * text: an image address joined onto a host the caller passes in, a "×" multiplier label, and a
 * combined approximate-equivalence line.
 */
package com.evtaza.func.module.calorie.detail;

import android.text.TextUtils;

import com.evtaza.func.base.repository.IProguard;
import com.google.gson.annotations.SerializedName;


public class CalorieCompareBean implements IProguard {
    /**
     * The one-letter JSON keys mean different things in each bean of this package; here c is
     * multi, n is num, d is unit and b is url.
     */
    @SerializedName("c")
    private String multi;
    @SerializedName("n")
    private String num;
    @SerializedName("d")
    private String unit;
    @SerializedName("b")
    private String url;

    /**
     * Plain concatenation with no separator added, so host "h/" and url "a.png" give "h/a.png".
     */
    public String getImageUrl(String host) {
        return host + url;
    }

    public String getMulti() {
        return multi;
    }

    public String getMultiStr() {
        return String.format("×%s", multi);
    }

    /**
     * The arguments go in the order num, name, multi, unit: num "100", name "g", multi "2" and
     * unit "eggs" give "100g≈2eggs".
     */
    public String getMultiValue(String name){
        return String.format("%s%s≈%s%s", num,name, multi,unit);
    }

    public String getNum() {
        return num;
    }

    public String getUnit() {
        return unit;
    }

    public String getUrl() {
        return url;
    }

    /**
     * True only when url is non-null and non-empty.
     */
    @Override
    public boolean isAvailable() {
        return !TextUtils.isEmpty(url);
    }

    public void setMulti(String multi) {
        this.multi = multi;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
