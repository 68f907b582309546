// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.qq.e.ads.interstitial2;

public class UnifiedInterstitialAD {
    public UnifiedInterstitialAD(android.app.Activity p0, String p1, Object p2) { }
    public void close() { }
    public void destroy() { }
    public void loadAD() { }
    public Object setVideoOption(com.qq.e.ads.cfg.VideoOption p0) { return null; }
    public void show() { }
}
