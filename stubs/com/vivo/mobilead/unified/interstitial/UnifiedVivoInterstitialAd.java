// Stand-in for the vivo ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.vivo.mobilead.unified.interstitial;

public class UnifiedVivoInterstitialAd {
    private final UnifiedVivoInterstitialAdListener listener;
    public UnifiedVivoInterstitialAd(android.app.Activity activity, com.vivo.mobilead.unified.base.AdParams params, UnifiedVivoInterstitialAdListener listener) { this.listener = listener; }
    public void loadAd() { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onAdFailed(new com.vivo.mobilead.unified.base.VivoAdError(40218, "no fill"))); }
    public void showAd() { }
}
