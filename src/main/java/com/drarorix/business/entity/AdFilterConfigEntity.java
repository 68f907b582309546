/*
 * Gson mapping of ad filter words, split into an app section and an h5 section. Each section holds
 * a common word list plus extra entries, and each extra entry ties its own word list to one
 * advertise value.
 */
package com.drarorix.business.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdFilterConfigEntity implements Serializable {
    @SerializedName("appConfig")
    public AdFilterConfigTypeEntity appConfig;

    @SerializedName("h5Config")
    public AdFilterConfigTypeEntity h5Config;

    public static class AdFilterConfigTypeEntity {
        @SerializedName("common")
        public List<String> common;

        @SerializedName("extra")
        public List<AdFilterAdvertiseConfigEntity> extras;

        public static class AdFilterAdvertiseConfigEntity implements Serializable {
            @SerializedName("advertise")
            public String advertise;

            @SerializedName("words")
            public List<String> words;
        }
    }
}
