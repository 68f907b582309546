// Stand-in for the vivo ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.vivo.mobilead.unified.nativead;

public class UnifiedVivoNativeExpressAd {
    public UnifiedVivoNativeExpressAd(android.app.Activity p0, com.vivo.mobilead.unified.base.AdParams p1, com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener p2) { }
    public void loadAd() { }
}
