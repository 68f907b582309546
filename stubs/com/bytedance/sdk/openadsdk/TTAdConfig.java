// Stand-in for the Pangle (CSJ) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public static class Builder {
        public Builder allowShowNotify(boolean p0) { return this; }
        public Builder allowShowPageWhenScreenLock(boolean p0) { return this; }
        public Builder appId(String p0) { return this; }
        public Builder appName(String p0) { return this; }
        public com.bytedance.sdk.openadsdk.TTAdConfig build() { return new com.bytedance.sdk.openadsdk.TTAdConfig(); }
        public Builder customController(com.bytedance.sdk.openadsdk.TTCustomController p0) { return this; }
        public Builder debug(boolean p0) { return this; }
        public Builder directDownloadNetworkType(int p0, int p1) { return this; }
        public Builder supportMultiProcess(boolean p0) { return this; }
        public Builder titleBarTheme(int p0) { return this; }
        public Builder useTextureView(boolean p0) { return this; }
    }

}
