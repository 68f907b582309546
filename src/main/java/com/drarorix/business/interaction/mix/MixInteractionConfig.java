/*
 * Parameters for one mixed interstitial request, built through the nested Builder and read by
 * MixInteractionAd and the callback wrapper. The constructor copies every builder field and
 * validates nothing, so unset fields keep their Java defaults: null, false or 0.
 */
package com.drarorix.business.interaction.mix;

import android.app.Activity;

public class MixInteractionConfig {


    public Activity activity;

    public IMixInteractionAdCallback callback;

    public String adName;

    /**
     * Turns on the showing, in-flight and interval checks in loadAd, and the last-show timestamp
     * written in onAdShow.
     */
    public boolean isHome;

    public boolean enableOppoStyleStatics;

    /**
     * Size values passed through unchanged; both are 0 when the builder never sets them.
     */
    public int pddPosWidth;

    public int pddPosHeight;

    public MixInteractionConfig(Builder builder) {
        this.adName = builder.adName;
        this.activity = builder.activity;
        this.callback = builder.callback;
        this.isHome = builder.isHome;
        this.enableOppoStyleStatics = builder.enableOppoStyleStatics;
        this.pddPosWidth = builder.pddPosWidth;
        this.pddPosHeight = builder.pddPosHeight;
    }

    /**
     * Each setter returns the builder so calls can chain, and each build() call creates a new
     * config.
     */
    public static class Builder {

        private Activity activity;

        private IMixInteractionAdCallback callback;

        private String adName;

        private boolean isHome;

        private boolean enableOppoStyleStatics;

        private int pddPosWidth;

        private int pddPosHeight;

        public Builder setCallback(IMixInteractionAdCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setAdName(String adName) {
            this.adName = adName;
            return this;
        }

        public Builder setIsHome(boolean isHome) {
            this.isHome = isHome;
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder enableOppoStyleStatics(boolean enableOppoStyleStatics) {
            this.enableOppoStyleStatics = enableOppoStyleStatics;
            return this;
        }

        public Builder pddPosWidth(int pddPosWidth) {
            this.pddPosWidth = pddPosWidth;
            return this;
        }

        public Builder pddPosHeight(int pddPosHeight) {
            this.pddPosHeight = pddPosHeight;
            return this;
        }

        public MixInteractionConfig build() {
            return new MixInteractionConfig(this);
        }

    }


}
