// Stand-in for the OPPO (HeyTap) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.heytap.msp.mobad.api;

public class InitParams {
    public static class Builder {
        public com.heytap.msp.mobad.api.InitParams build() { return new com.heytap.msp.mobad.api.InitParams(); }
        public Builder setDebug(boolean p0) { return this; }
    }

}
