/*
 * Gson holder for one serving entry with three strings under keys n, c and d; isAvailable answers
 * true for every instance.
 */
package com.evtaza.func.module.calorie.detail;

import com.evtaza.func.base.repository.IProguard;
import com.google.gson.annotations.SerializedName;


public class CalorieQuantityHeatDetail implements IProguard {
    /**
     * In this bean c holds num and d holds value, unlike the same keys in the other beans.
     */
    @SerializedName("n")
    private String name;
    @SerializedName("c")
    private String num;
    @SerializedName("d")
    private String value;

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
