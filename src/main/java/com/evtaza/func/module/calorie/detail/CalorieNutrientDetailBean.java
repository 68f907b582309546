/*
 * One nutrient row with a name, a numeric value string, a unit and a note, filled either by Gson
 * from short keys or by a constructor. The value can be scaled by a float factor through
 * CalorieFormatter.multiply, while "--" stays as a placeholder that scaling leaves alone.
 */
package com.evtaza.func.module.calorie.detail;

import android.text.TextUtils;

import com.evtaza.func.base.repository.IProguard;

import app.backup.CalorieFormatter;
import com.google.gson.annotations.SerializedName;

public class CalorieNutrientDetailBean implements IProguard {

    /**
     * Here n is the name and c the value, the reverse of CalorieCompareBean's use of the same
     * keys.
     */
    @SerializedName("n")
    private String name;
    @SerializedName("c")
    private String value;
    @SerializedName("d")
    private String unit;
    @SerializedName("b")
    private String note;

    public CalorieNutrientDetailBean(String name, String value, String unit, String note) {
        this.name = name;
        this.value = value;
        this.unit = unit;
        this.note = note;
    }

    /**
     * Copies value, unit and note from bean under a new name; a null bean gives value "--", unit
     * "" and note "", so both getReal methods return "--".
     */
    public CalorieNutrientDetailBean(String name, CalorieNutrientDetailBean bean) {
        this.name = name;
        if (null != bean) {
            this.value = bean.value;
            this.unit = bean.unit;
            this.note = bean.note;
        } else {
            this.value = "--";
            this.unit = "";
            this.note = "";
        }
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    /**
     * The float parameter shadows the unit field, so no unit is appended; a factor of 2f becomes
     * the string "2.0" before the multiplication.
     */
    public String getRealValue(float unit) {
        if (TextUtils.equals("--", value) || TextUtils.isEmpty(value)) {
            return "--";
        }
        return CalorieFormatter.multiply(value, String.valueOf(unit));
    }

    /**
     * Same placeholder check as getRealValue, then the unit field is appended: value "3", factor
     * 1f and unit "mg" give the multiply result followed by "mg".
     */
    public String getRealValueStr(float factor) {
        if (TextUtils.equals("--", value) || TextUtils.isEmpty(value)) {
            return "--";
        }
        return CalorieFormatter.multiply(value, String.valueOf(factor)) + unit;
    }

    public String getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
