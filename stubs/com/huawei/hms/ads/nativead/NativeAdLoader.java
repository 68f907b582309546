// Stand-in for the Huawei Ads Kit (not served): only the members this app calls; every ad request answers no fill.
package com.huawei.hms.ads.nativead;

public class NativeAdLoader {
    public static final int NO_FILL = 3;
    private com.huawei.hms.ads.AdListener adListener;
    public void loadAd(com.huawei.hms.ads.AdParam adParam) { if (adListener != null) { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> adListener.onAdFailed(NO_FILL)); } }
    public static class Builder {
        private com.huawei.hms.ads.AdListener adListener;
        public Builder(android.app.Activity p0, String p1) { }
        public NativeAdLoader build() { NativeAdLoader loader = new NativeAdLoader(); loader.adListener = adListener; return loader; }
        public Builder setAdListener(com.huawei.hms.ads.AdListener listener) { this.adListener = listener; return this; }
        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener p0) { return this; }
        public Builder setNativeAdOptions(com.huawei.hms.ads.nativead.NativeAdConfiguration p0) { return this; }
    }

}
