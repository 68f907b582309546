/*
 * Holds a slot id, a request time and a countdown for a splash ad load, filled in through the
 * nested Builder.
 */
package com.drarorix.business.splash;

import com.drarorix.business.base.BaseConfig;

public class SplashLoadAdConfig extends BaseConfig {

    // 广告代码位
    public String codeId;
    // 请求时间
    public int requestTime;
    // 倒计时
    public long countdown;

    /**
     * Copies the builder's values; any left unset stay null or zero.
     */
    public SplashLoadAdConfig(Builder builder) {
        this.codeId = builder.codeId;
        this.requestTime = builder.requestTime;
        this.countdown = builder.countdown;
    }

    public static class Builder {

        private String codeId;

        private int requestTime;

        private long countdown;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setRequestTime(int requestTime) {
            this.requestTime = requestTime;
            return this;
        }

        public Builder setCountdown(long countdown) {
            this.countdown = countdown;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so the builder can be
         * reused.
         */
        public SplashLoadAdConfig build() {
            return new SplashLoadAdConfig(this);
        }
    }

}
