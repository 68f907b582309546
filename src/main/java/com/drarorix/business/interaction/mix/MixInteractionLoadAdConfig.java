/*
 * Per-load configuration that adds one code id to BaseConfig, set through the nested Builder.
 * Nothing is validated, so codeId may be null.
 */
package com.drarorix.business.interaction.mix;

import com.drarorix.business.base.BaseConfig;

public class MixInteractionLoadAdConfig extends BaseConfig {

    public String codeId;

    public MixInteractionLoadAdConfig(Builder builder) {
        this.codeId = builder.codeId;
    }

    public static class Builder {

        private String codeId;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public MixInteractionLoadAdConfig build() {
            return new MixInteractionLoadAdConfig(this);
        }


    }

}
