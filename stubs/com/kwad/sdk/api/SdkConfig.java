// Stand-in for the Kuaishou ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.kwad.sdk.api;

public class SdkConfig {
    public static class Builder {
        public Builder appId(String p0) { return this; }
        public Builder appName(String p0) { return this; }
        public com.kwad.sdk.api.SdkConfig build() { return new com.kwad.sdk.api.SdkConfig(); }
        public Builder customController(com.kwad.sdk.api.KsCustomController p0) { return this; }
        public Builder debug(boolean p0) { return this; }
        public Builder showNotification(boolean p0) { return this; }
    }

}
