package com.evtaza.func.module.calorie.check;

import com.evtaza.func.base.repository.IProguard;
import com.google.gson.annotations.SerializedName;

/**
 * A food category; id -1 is "all".
 */
public class CalorieSortBean implements IProguard {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean isAvailable() {
        return name != null;
    }
}
