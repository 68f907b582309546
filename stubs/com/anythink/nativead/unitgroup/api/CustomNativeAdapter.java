// Stand-in for the TopOn (AnyThink) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.anythink.nativead.unitgroup.api;

public class CustomNativeAdapter {
    protected com.anythink.core.api.ATCustomLoadListener mLoadListener;
    public void destory() { }
    public String getNetworkName() { return null; }
    public String getNetworkPlacementId() { return null; }
    public String getNetworkSDKVersion() { return null; }
    public void loadCustomNetworkAd(android.content.Context context, java.util.Map<String, Object> serverExtra, java.util.Map<String, Object> localExtra) { }
    public void notifyATLoadFail(String p0, String p1) { }
    public boolean startBiddingRequest(android.content.Context context, java.util.Map<String, Object> serverExtra, java.util.Map<String, Object> localExtra, com.anythink.core.api.ATBiddingListener bithingListener) { return false; }
}
