/*
 * A configuration object made only through its nested Builder, holding the package name, app id,
 * host, version name, version code and install version name. Each Builder setter stores one value
 * and returns the same builder, so setup calls chain. build() copies the builder's current values
 * into a new instance. The outer class has getters but no setters, so a built configuration keeps
 * its values when the builder is changed or reused. Values never set stay null, and versionCode
 * stays 0.
 */
package com.melvetro.channel;

import androidx.annotation.Keep;

/**
 * 初始化所需要传输的预配置参数
 */
@Keep
public class CInitConfigure {
    private String packageName;
    private String appId;
    private String host;
    private String versionName;
    /**
     * Stays 0 unless Builder.setVersionCode is called.
     */
    private int versionCode;
    private String installVersionName;

    public String getAppId() {
        return appId;
    }

    public String getHost() {
        return host;
    }

    public String getInstallVersionName() {
        return installVersionName;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    @Override
    public String toString() {
        return "CInitConfigure{" +
                "packageName='" + this.packageName + '\'' +
                ", appId='" + this.appId + '\'' +
                ", host='" + this.host + '\'' +
                ", versionName='" + this.versionName + '\'' +
                ", versionCode=" + this.versionCode +
                ", installVersionName='" + this.installVersionName + '\'' +
                '}';
    }

    /**
     * Private, so instances come only from Builder.build(). A null builder would leave every
     * string null and versionCode at 0.
     */
    private CInitConfigure(Builder builder) {
        if (builder != null) {
            this.packageName = builder.packageName;
            this.appId = builder.appId;
            this.host = builder.host;
            this.versionCode = builder.versionCode;
            this.versionName = builder.versionName;
            this.installVersionName = builder.installVersionName;
        }
    }

    @Keep
    public static class Builder {
        private String packageName;
        private String appId;
        private String host;
        private String versionName;
        private String installVersionName;
        private int versionCode;

        /**
         * Each call makes a separate instance from the builder's current fields. For example,
         * build(), then setHost("b"), then build() again gives two objects, and only the second
         * has host "b".
         */
        public CInitConfigure build() {
            return new CInitConfigure(this);
        }

        public Builder setAppId(String appId) {
            this.appId = appId;

            return this;
        }

        public Builder setHost(String host) {
            this.host = host;

            return this;
        }

        public Builder setInstallVersionName(String installVersionName) {
            this.installVersionName = installVersionName;

            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;

            return this;
        }

        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;

            return this;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;

            return this;
        }
    }
}
