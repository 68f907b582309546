/*
 * Carries the code ID and request time used to load an express ad. The nested Builder collects
 * both values through chained setters, and build() hands itself to the constructor, which copies
 * them into the new config.
 */
package com.drarorix.business.express;

import com.drarorix.business.base.BaseConfig;

public class ExpressLoadAdConfig extends BaseConfig {
    public String codeId;
    public int requestTime;

    /**
     * Only codeId and requestTime are copied from the builder. A value that was never set keeps
     * the Java default, null or 0.
     */
    public ExpressLoadAdConfig(Builder builder) {
        codeId = builder.codeId;
        requestTime = builder.requestTime;
    }

    public static class Builder {
        private String codeId;
        private int requestTime;
        private long countDown;

        public ExpressLoadAdConfig build() {
            return new ExpressLoadAdConfig(this);
        }

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setRequestTime(int requestTime) {
            this.requestTime = requestTime;
            return this;
        }

    }
}
