// Stand-in for the OPPO (HeyTap) ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.heytap.msp.mobad.api.ad;

public class NativeTempletAd {
    public NativeTempletAd(android.app.Activity p0, String p1, com.heytap.msp.mobad.api.params.NativeAdSize p2, com.heytap.msp.mobad.api.listener.INativeTempletAdListener p3) { }
    public void destroyAd() { }
    public void loadAd() { }
}
