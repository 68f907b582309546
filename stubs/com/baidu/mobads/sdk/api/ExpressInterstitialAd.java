// Stand-in for the Baidu Mobads ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.baidu.mobads.sdk.api;

public class ExpressInterstitialAd {
    public ExpressInterstitialAd(android.app.Activity p0, String p1) { }
    public void destroy() { }
    public void load() { }
    public void setDialogFrame(boolean p0) { }
    public Object setLoadListener(com.baidu.mobads.sdk.api.ExpressInterstitialListener p0) { return null; }
    public void show() { }
}
