// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.qq.e.ads.splash;

public class SplashAD {
    public SplashAD(android.app.Activity p0, String p1, com.qq.e.ads.splash.SplashADListener p2, int p3) { }
    public void fetchAdOnly() { }
    public void showAd(android.view.ViewGroup p0) { }
}
