package com.evtaza.func.module.calorie.check;

import com.evtaza.func.base.repository.IProguard;
import com.google.gson.annotations.SerializedName;

/**
 * A food's picture: its path under the image host.
 */
public class CalorieCover implements IProguard {

    @SerializedName("url")
    public String url;

    public String getUrl() {
        return url;
    }

    @Override
    public boolean isAvailable() {
        return url != null;
    }
}
