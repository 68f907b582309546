/*
 * Runs an exchange request from settings collected in a Builder. These settings are device ids,
 * two feature flags, a total timeout and a back-fetch time, each with its own TimeUnit.
 * doExchange, on the builder or on a built CCExchange, copies the ids, the passed id and both
 * flags into the static DeviceParams. Only then does it start an ExchangeTask with the context,
 * id, callback and both time settings. Because DeviceParams is shared static state, each
 * doExchange overwrites what earlier calls stored. The request parameters in ExchangeService read
 * the imei and androidId back from DeviceParams.
 */
package com.melvetro.channel.exchange;

import android.content.Context;

import androidx.annotation.Keep;

import com.melvetro.channel.api.ICExchangeCallback;

import sdk.channel.internal.core.data.common.DeviceParams;
import sdk.channel.internal.core.data.common.ExchangeTask;
import app.backup.LogUtils;
import app.backup.Logger;

import java.util.concurrent.TimeUnit;

/**
 * 换量
 */
@Keep
public class CCExchange {
    private final Builder builder;
    private static final String TAG = "CCExchange";

    private CCExchange(Builder builder) {
        this.builder = builder;
    }

    /**
     * Gives a fresh Builder, the same as calling new Builder().
     */
    public static Builder create() {
        return new Builder();
    }

    public void doExchange(Context sourceActivity, String id, ICExchangeCallback callback) {
        // Returns quietly, with no callback, if the builder is missing.
        if (builder == null) {
            return;
        }

        if (LogUtils.isDebug()) {
            Logger.log(TAG, "builder:" + builder);
        }

        // These writes come before the task starts, so anything the task reads from DeviceParams
        // reflects this call's builder and id.
        DeviceParams.setImei(builder.imei);
        DeviceParams.setAndroidId(builder.androidId);
        // The same id is stored as the DeviceParams app id and also passed to the task below.
        DeviceParams.setAppId(id);
        DeviceParams.setEnableJl(builder.enableJl);
        DeviceParams.setPlayEventEnable(builder.playEventEnable);

        new ExchangeTask().execute(sourceActivity, id, callback,
                builder.timeout, builder.timeoutUnit,
                builder.backFetchTime, builder.backFetchTimeUnit);
    }

    /**
     * {@link  CCExchange}
     */
    @Keep
    public static class Builder {
        public boolean enableJl;
        public boolean playEventEnable;
        private String imei;

        private String androidId;

        //总超时时间
        private long timeout;
        //总超时时间单位
        private TimeUnit timeoutUnit = TimeUnit.SECONDS;

        /**
         * The default is 300 with unit milliseconds, so 300 ms unless changed.
         */
        private long backFetchTime = 300;
        private TimeUnit backFetchTimeUnit = TimeUnit.MILLISECONDS;

        public Builder() {
        }

        /**
         * Wraps this builder in a new CCExchange and runs it at once, so the builder's fields are
         * read at this moment.
         */
        public void doExchange(Context sourceActivity, String id, ICExchangeCallback callback) {
            CCExchange exchange = new CCExchange(this);
            exchange.doExchange(sourceActivity, id, callback);
        }

        public Builder setAndroidId(String androidId) {
            this.androidId = androidId;

            return this;
        }

        public Builder setBackFetchTime(long time) {
            this.backFetchTime = time;

            return this;
        }

        public Builder setBackFetchTimeUnit(TimeUnit unit) {
            this.backFetchTimeUnit = unit;

            return this;
        }

        public Builder setEnableJl(boolean enableJl) {
            this.enableJl = enableJl;

            return this;
        }

        public Builder setImei(String imei) {
            this.imei = imei;

            return this;
        }

        public Builder setPlayEventEnable(boolean playEventEnable) {
            this.playEventEnable = playEventEnable;

            return this;
        }

        public Builder setTimeout(long time) {
            this.timeout = time;

            return this;
        }

        public Builder setTimeoutUnit(TimeUnit unit) {
            this.timeoutUnit = unit;

            return this;
        }

        @Override
        public String toString() {
            return "Builder{"
                    + ", androidId='" + this.androidId + '\''
                    + ", imei='" + this.imei + '\''
                    + ", timeout=" + this.timeout
                    + ", timeoutUnit=" + this.timeoutUnit
                    + ", backFetchTime=" + this.backFetchTime
                    + ", backFetchTimeUnit=" + this.backFetchTimeUnit
                    + '}';
        }
    }
}
