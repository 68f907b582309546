package com.drarorix.business.entity;

import f.p.b.a.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * Filter word config, split between native app ads and H5 ads.
 */
public class AdFilterConfigEntity implements Serializable {
    @c_2("appConfig")
    public AdFilterConfigTypeEntity appConfig;

    @c_2("h5Config")
    public AdFilterConfigTypeEntity h5Config;

    public static class AdFilterConfigTypeEntity {
        @c_2("common")
        public List<String> common;

        @c_2("extra")
        public List<AdFilterAdvertiseConfigEntity> extras;

        /**
         * Extra filter words that apply to one advertiser only.
         */
        public static class AdFilterAdvertiseConfigEntity implements Serializable {
            @c_2("advertise")
            public String advertise;

            @c_2("words")
            public List<String> words;
        }
    }
}
