// Stand-in for the Kuaishou ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {
    public static class Builder {
        public com.kwad.sdk.api.KsAdVideoPlayConfig build() { return new com.kwad.sdk.api.KsAdVideoPlayConfig(); }
        public Builder dataFlowAutoStart(boolean p0) { return this; }
        public Builder videoSoundEnable(boolean p0) { return this; }
    }

}
