// Stand-in for the vivo ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.vivo.mobilead.unified.nativead;

public class UnifiedVivoNativeExpressAd {
    private final UnifiedVivoNativeExpressAdListener listener;
    public UnifiedVivoNativeExpressAd(android.app.Activity activity, com.vivo.mobilead.unified.base.AdParams params, UnifiedVivoNativeExpressAdListener listener) { this.listener = listener; }
    public void loadAd() { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onAdFailed(new com.vivo.mobilead.unified.base.VivoAdError(40218, "no fill"))); }
}
