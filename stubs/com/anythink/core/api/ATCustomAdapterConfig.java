// Stand-in for the TopOn (AnyThink) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.anythink.core.api;

public class ATCustomAdapterConfig {
    public static class Builder {
        public Builder adCacheTime(int p0) { return this; }
        public com.anythink.core.api.ATCustomAdapterConfig build() { return new com.anythink.core.api.ATCustomAdapterConfig(); }
        public Builder realTimeBidSwitch(boolean p0) { return this; }
    }

}
