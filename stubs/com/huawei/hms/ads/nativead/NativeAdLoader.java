// Stand-in for the Huawei Ads Kit (not served): only the members this app calls, and no ad is ever loaded.
package com.huawei.hms.ads.nativead;

public class NativeAdLoader {
    public void loadAd(com.huawei.hms.ads.AdParam p0) { }
    public static class Builder {
        public Builder(android.app.Activity p0, String p1) { }
        public com.huawei.hms.ads.nativead.NativeAdLoader build() { return new com.huawei.hms.ads.nativead.NativeAdLoader(); }
        public Builder setAdListener(com.huawei.hms.ads.AdListener p0) { return this; }
        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener p0) { return this; }
        public Builder setNativeAdOptions(com.huawei.hms.ads.nativead.NativeAdConfiguration p0) { return this; }
    }

}
