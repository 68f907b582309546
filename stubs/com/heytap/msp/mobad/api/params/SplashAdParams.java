// Stand-in for the OPPO (HeyTap) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.heytap.msp.mobad.api.params;

public class SplashAdParams {
    public static class Builder {
        public com.heytap.msp.mobad.api.params.SplashAdParams build() { return new com.heytap.msp.mobad.api.params.SplashAdParams(); }
        public Builder setBottomArea(android.view.View p0) { return this; }
        public Builder setFetchTimeout(int p0) { return this; }
    }

}
