// Stand-in for the vivo ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.vivo.mobilead.nativead;

public class VivoNativeAd {
    public VivoNativeAd(android.app.Activity p0, com.vivo.mobilead.nativead.NativeAdParams p1, com.vivo.ad.nativead.NativeAdListener p2) { }
    public void loadAd() { }
}
