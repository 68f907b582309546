// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.bytedance.msdk.api.v2.ad.splash;

public class GMSplashAd {
    public GMSplashAd(android.app.Activity p0, String p1) { }
    public void destroy() { }
    public com.bytedance.msdk.api.GMAdEcpmInfo getShowEcpm() { return null; }
    public Object loadAd(com.bytedance.msdk.api.v2.slot.GMAdSlotSplash p0, com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo p1, com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback p2) { return null; }
    public Object setAdSplashListener(com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener p0) { return null; }
    public void showAd(android.view.ViewGroup p0) { }
}
