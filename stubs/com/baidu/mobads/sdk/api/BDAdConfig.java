// Stand-in for the Baidu Mobads ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.baidu.mobads.sdk.api;

public class BDAdConfig {
    public void init() { }
    public static class Builder {
        public BDAdConfig build(android.content.Context p0) { return new BDAdConfig(); }
        public Builder setAppName(String p0) { return this; }
        public Builder setAppsid(String p0) { return this; }
        public Builder setWXAppid(String p0) { return this; }
    }

}
