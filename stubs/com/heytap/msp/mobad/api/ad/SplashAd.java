// Stand-in for the OPPO (HeyTap) ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.heytap.msp.mobad.api.ad;

public class SplashAd {
    public SplashAd(android.app.Activity p0, String p1, com.heytap.msp.mobad.api.listener.ISplashAdListener p2, com.heytap.msp.mobad.api.params.SplashAdParams p3) { }
    public void destroyAd() { }
}
