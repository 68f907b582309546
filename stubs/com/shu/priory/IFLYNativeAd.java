// Stand-in for the iFlytek ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.shu.priory;

public class IFLYNativeAd {
    private final com.shu.priory.listener.IFLYNativeListener listener;
    public IFLYNativeAd(android.content.Context context, String adUnitId, com.shu.priory.listener.IFLYNativeListener listener) { this.listener = listener; }
    public void loadAd() { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onAdFailed(new com.shu.priory.config.AdError(70200, "no fill"))); }
    public void setParameter(String p0, String p1) { }
}
