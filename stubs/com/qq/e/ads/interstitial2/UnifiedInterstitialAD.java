// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.qq.e.ads.interstitial2;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;
    public UnifiedInterstitialAD(android.app.Activity activity, String posId, UnifiedInterstitialADListener listener) { this.listener = listener; }
    public void close() { }
    public void destroy() { }
    public void loadAD() { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onNoAD(new com.qq.e.comm.util.AdError(5004, "no fill"))); }
    public void setVideoOption(com.qq.e.ads.cfg.VideoOption p0) { }
    public void show() { }
}
