// Stand-in for the vivo ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.vivo.mobilead.unified.interstitial;

public class UnifiedVivoInterstitialAd {
    public UnifiedVivoInterstitialAd(android.app.Activity p0, com.vivo.mobilead.unified.base.AdParams p1, com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener p2) { }
    public void loadAd() { }
    public void showAd() { }
}
