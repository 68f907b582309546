// Stand-in for the TopOn (AnyThink) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.anythink.splashad.api;

public class ATSplashAd {
    private final ATSplashAdListener listener;
    public ATSplashAd(android.content.Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout, String defaultAdSourceConfig) { this.listener = listener; }
    public boolean isAdReady() { return false; }
    public void loadAd() { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onNoAdError(new com.anythink.core.api.AdError("4001", "no fill"))); }
    public void setLocalExtra(java.util.Map<String,Object> p0) { }
    public void show(android.app.Activity p0, android.view.ViewGroup p1) { }
}
