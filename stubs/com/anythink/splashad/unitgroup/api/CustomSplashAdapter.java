// Stand-in for the TopOn (AnyThink) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.anythink.splashad.unitgroup.api;

public class CustomSplashAdapter {
    protected CustomSplashEventListener mImpressionListener;
    protected com.anythink.core.api.ATCustomLoadListener mLoadListener;
    public void destory() { }
    public String getNetworkName() { return null; }
    public String getNetworkPlacementId() { return null; }
    public String getNetworkSDKVersion() { return null; }
    public boolean isAdReady() { return false; }
    public void loadCustomNetworkAd(android.content.Context context, java.util.Map<String, Object> serviceExtras, java.util.Map<String, Object> localExtras) { }
    public void notifyATLoadFail(String p0, String p1) { }
    public void show(android.app.Activity activity, android.view.ViewGroup viewGroup) { }
    public boolean startBiddingRequest(android.content.Context context, java.util.Map<String, Object> serviceExtras, java.util.Map<String, Object> localExtras, com.anythink.core.api.ATBiddingListener biddingListener) { return false; }
}
