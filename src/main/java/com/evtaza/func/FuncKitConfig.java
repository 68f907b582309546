/*
 * Collects the kit's settings through a chained Builder and hands them to FunctionKit.init as a
 * config object with no setters after construction. Only the HTTP key decides validity; the other
 * three values may stay at their defaults (null strings, logging off).
 */
package com.evtaza.func;

import android.text.TextUtils;

public class FuncKitConfig {

    private String httpKey;
    private String earthQuakeTipsUrl;
    private boolean logEnable;
    private String packageName;

    /**
     * Copies the builder's current values, so later changes to the builder do not affect this
     * instance.
     */
    public FuncKitConfig(Builder builder) {
        this.httpKey = builder.httpKey;
        this.earthQuakeTipsUrl = builder.earthQuakeTipsUrl;
        this.logEnable = builder.logEnable;
        this.packageName = builder.packageName;
    }

    public String getEarthQuakeTipsUrl() {
        return earthQuakeTipsUrl;
    }

    public String getHttpKey() {
        return httpKey;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isLogEnable() {
        return logEnable;
    }

    /**
     * A null or empty key makes the config invalid, and init then ignores the whole config,
     * including the tips URL, package name and log flag.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(httpKey);
    }

    public static class Builder {
        private String httpKey;
        private String earthQuakeTipsUrl;
        private boolean logEnable;
        private String packageName;

        public Builder() {
        }

        /**
         * Each call creates a new config from the values set so far; setters may be called in any
         * order and repeated, with the last value winning.
         */
        public FuncKitConfig build() {
            return new FuncKitConfig(this);
        }

        public Builder setEarthQuakeTipsUrl(String earthQuakeTipsUrl) {
            this.earthQuakeTipsUrl = earthQuakeTipsUrl;
            return this;
        }

        public Builder setHttpKey(String httpKey) {
            this.httpKey = httpKey;
            return this;
        }

        public Builder setLogEnable(boolean logEnable) {
            this.logEnable = logEnable;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }
    }
}
