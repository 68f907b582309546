// Stand-in for the Pangle (CSJ) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public static class Builder {
        public com.bytedance.sdk.openadsdk.AdSlot build() { return new com.bytedance.sdk.openadsdk.AdSlot(); }
        public Builder setAdCount(int p0) { return this; }
        public Builder setAdLoadType(int p0) { return this; }
        public Builder setCodeId(String p0) { return this; }
        public Builder setExpressViewAcceptedSize(float p0, float p1) { return this; }
        public Builder setImageAcceptedSize(int p0, int p1) { return this; }
        public Builder setOrientation(int p0) { return this; }
        public Builder setSupportDeepLink(boolean p0) { return this; }
    }

}
