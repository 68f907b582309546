// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.qq.e.ads.splash;

public class SplashAD {
    private final SplashADListener listener;
    public SplashAD(android.app.Activity activity, String posId, SplashADListener listener, int fetchDelay) { this.listener = listener; }
    public void fetchAdOnly() { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onNoAD(new com.qq.e.comm.util.AdError(5004, "no fill"))); }
    public void showAd(android.view.ViewGroup p0) { }
}
