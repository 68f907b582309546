// Stand-in for the TopOn (AnyThink) ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.anythink.splashad.api;

public class ATSplashAd {
    public ATSplashAd(android.app.Activity p0, String p1, com.anythink.splashad.api.ATSplashAdListener p2, int p3, String p4) { }
    public boolean isAdReady() { return false; }
    public void loadAd() { }
    public void setLocalExtra(java.util.Map<String,Object> p0) { }
    public void show(android.app.Activity p0, android.view.ViewGroup p1) { }
}
