// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    public static class Builder {
        public com.bytedance.msdk.api.v2.GMAdConfig build() { return new com.bytedance.msdk.api.v2.GMAdConfig(); }
        public Builder setAppId(String p0) { return this; }
        public Builder setAppName(String p0) { return this; }
        public Builder setCustomLocalConfig(org.json.JSONObject p0) { return this; }
        public Builder setDebug(boolean p0) { return this; }
        public Builder setOpenAdnTest(boolean p0) { return this; }
        public Builder setPangleOption(com.bytedance.msdk.api.v2.GMPangleOption p0) { return this; }
        public Builder setPrivacyConfig(com.bytedance.msdk.api.v2.GMPrivacyConfig p0) { return this; }
    }

}
