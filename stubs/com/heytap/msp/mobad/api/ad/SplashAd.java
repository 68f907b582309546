// Stand-in for the OPPO (HeyTap) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.heytap.msp.mobad.api.ad;

public class SplashAd {
    public SplashAd(android.app.Activity activity, String posId, com.heytap.msp.mobad.api.listener.ISplashAdListener listener, com.heytap.msp.mobad.api.params.SplashAdParams params) { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onAdFailed(10003, "no fill")); }
    public void destroyAd() { }
}
