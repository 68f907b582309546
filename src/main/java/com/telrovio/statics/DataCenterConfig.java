/*
 * Plain holder for the settings that DataCenterSdk.init copies into its static fields: server
 * host, channel, the key handed to the HTTP interceptors, user and device identifiers, an
 * Application and a callback. Builder collects the values through chainable setters, and build()
 * copies every field into a new config. The no-arg constructor leaves all fields null.
 */
package com.telrovio.statics;

import android.app.Application;

public class DataCenterConfig {

    /**
     * Optional domain that DataCenterSdk.init swaps into its default base URL. Null or empty keeps
     * the default domain.
     */
    public String host;
    /**
     * init keeps the first non-empty channel it ever sees as the install channel and builds the
     * previous-channel record from later ones.
     */
    public String channel;
    /**
     * The same key is passed to both HeaderInterceptor and SignInterceptor when init builds the
     * HTTP client.
     */
    public String httpKey;
    public String uid;
    public String androidId;
    public String imei;
    public String umAppKey;
    public String ouid;
    public Application app;
    public IDataCenterCallback callback;

    /**
     * Hooks implemented by the host app. The config only carries the instance, and init copies it
     * into DataCenterSdk.callback.
     */
    public interface IDataCenterCallback {
        /**
         * 发送事件到友盟
         *
         * @param name 事件名称
         */
        void sendUmEvent(String name);

        /**
         * 获取友盟信息的接口
         *
         * @return umid
         */
        String getUmid();

        /**
         * 获取渠道oaid
         *
         * @return 渠道oaid
         */
        String getChannelOaid();
    }

    public DataCenterConfig() {

    }

    /**
     * Copies each Builder field as-is with no validation, so any value never set stays null.
     */
    public DataCenterConfig(Builder builder) {
        this.app = builder.app;
        this.androidId = builder.androidId;
        this.imei = builder.imei;
        this.channel = builder.channel;
        this.umAppKey = builder.umAppKey;
        this.httpKey = builder.httpKey;
        this.host = builder.host;
        this.uid = builder.uid;
        this.ouid = builder.ouid;
        this.callback = builder.callback;
    }


    /**
     * Each setter returns this so calls can be chained before build(). Building the same Builder
     * again gives another config holding its current values.
     */
    public static class Builder {
        public String host;
        public String channel;
        public String httpKey;
        public String uid;
        public String androidId;
        public String imei;
        public String umAppKey;
        public String ouid;
        public Application app;
        public IDataCenterCallback callback;

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setHttpKey(String httpKey) {
            this.httpKey = httpKey;
            return this;
        }

        public Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder setAndroidId(String androidId) {
            this.androidId = androidId;
            return this;
        }

        public Builder setImei(String imei) {
            this.imei = imei;
            return this;
        }

        public Builder setUmAppKey(String umAppKey) {
            this.umAppKey = umAppKey;
            return this;
        }

        public Builder setOUid(String ouid) {
            this.ouid = ouid;
            return this;
        }

        public Builder setApp(Application app) {
            this.app = app;
            return this;
        }

        public Builder setCallback(IDataCenterCallback callback) {
            this.callback = callback;
            return this;
        }

        public DataCenterConfig build() {
            return new DataCenterConfig(this);
        }


    }
}
