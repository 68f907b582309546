// Stand-in for the OPPO (HeyTap) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.heytap.msp.mobad.api.params;

public class NativeAdSize {
    public static class Builder {
        public com.heytap.msp.mobad.api.params.NativeAdSize build() { return new com.heytap.msp.mobad.api.params.NativeAdSize(); }
        public Builder setWidthInDp(int p0) { return this; }
    }

}
