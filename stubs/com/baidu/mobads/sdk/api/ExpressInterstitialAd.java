// Stand-in for the Baidu Mobads ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.baidu.mobads.sdk.api;

public class ExpressInterstitialAd {
    private ExpressInterstitialListener listener;
    public ExpressInterstitialAd(android.app.Activity p0, String p1) { }
    public void destroy() { }
    public void load() { if (listener != null) { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onNoAd(3040003, "no fill")); } }
    public void setDialogFrame(boolean p0) { }
    public void setLoadListener(ExpressInterstitialListener listener) { this.listener = listener; }
    public void show() { }
}
