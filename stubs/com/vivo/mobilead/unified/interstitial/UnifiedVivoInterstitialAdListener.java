// Stand-in for the vivo ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.vivo.mobilead.unified.interstitial;

public interface UnifiedVivoInterstitialAdListener {
    void onAdClick();
    void onAdClose();
    void onAdFailed(com.vivo.mobilead.unified.base.VivoAdError adError);
    void onAdReady();
    void onAdShow();
}
