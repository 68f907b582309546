// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMUnifiedNativeAd {
    public GMUnifiedNativeAd(android.app.Activity p0, String p1) { }
    public void loadAd(com.bytedance.msdk.api.v2.slot.GMAdSlotNative adSlot, GMNativeAdLoadCallback callback) { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onAdLoadedFail(new com.bytedance.msdk.api.AdError(20005, "no fill"))); }
}
