// Stand-in for the vivo ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.vivo.mobilead.nativead;

public class VivoNativeAd {
    private final com.vivo.ad.nativead.NativeAdListener listener;
    public VivoNativeAd(android.app.Activity activity, NativeAdParams params, com.vivo.ad.nativead.NativeAdListener listener) { this.listener = listener; }
    public void loadAd() { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onNoAD(new com.vivo.ad.model.AdError(40218, "no fill"))); }
}
