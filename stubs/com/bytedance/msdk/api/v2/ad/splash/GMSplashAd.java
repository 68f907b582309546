// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.msdk.api.v2.ad.splash;

public class GMSplashAd {
    public GMSplashAd(android.app.Activity p0, String p1) { }
    public void destroy() { }
    public com.bytedance.msdk.api.GMAdEcpmInfo getShowEcpm() { return null; }
    public void loadAd(com.bytedance.msdk.api.v2.slot.GMAdSlotSplash adSlot, com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo requestInfo, GMSplashAdLoadCallback callback) { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onSplashAdLoadFail(new com.bytedance.msdk.api.AdError(20005, "no fill"))); }
    public void setAdSplashListener(com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener p0) { }
    public void showAd(android.view.ViewGroup p0) { }
}
