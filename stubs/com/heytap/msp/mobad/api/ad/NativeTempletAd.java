// Stand-in for the OPPO (HeyTap) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.heytap.msp.mobad.api.ad;

public class NativeTempletAd {
    private final com.heytap.msp.mobad.api.listener.INativeTempletAdListener listener;
    public NativeTempletAd(android.content.Context context, String posId, com.heytap.msp.mobad.api.params.NativeAdSize size, com.heytap.msp.mobad.api.listener.INativeTempletAdListener listener) { this.listener = listener; }
    public void destroyAd() { }
    public void loadAd() { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onAdFailed(new com.heytap.msp.mobad.api.params.NativeAdError(10003, "no fill"))); }
}
