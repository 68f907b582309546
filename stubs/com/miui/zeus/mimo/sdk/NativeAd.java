// Stand-in for the Xiaomi mimo ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.miui.zeus.mimo.sdk;

public class NativeAd {
    public void destroy() { }
    public void load(String tagId, NativeAdLoadListener listener) { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(-100, "no fill")); }
    public void registerAdView(android.view.View p0, com.miui.zeus.mimo.sdk.NativeAd.NativeAdInteractionListener p1) { }
    public static interface NativeAdInteractionListener {
        void onAdClick();
        void onAdShow();
    }

    public static interface NativeAdLoadListener {
        void onAdLoadFailed(int i, String s);
        void onAdLoadSuccess(com.miui.zeus.mimo.sdk.NativeAdData nativeAdData);
    }

}
