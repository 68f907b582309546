// Stand-in for the Kuaishou ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public static class Builder {
        public com.kwad.sdk.api.KsVideoPlayConfig build() { return new com.kwad.sdk.api.KsVideoPlayConfig(); }
        public Builder videoSoundEnable(boolean p0) { return this; }
    }

}
