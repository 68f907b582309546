// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.qq.e.ads.splash;

public interface SplashADListener {
    void onADClicked();
    void onADDismissed();
    void onADExposure();
    void onADLoaded(long expireTimestamp);
    void onADPresent();
    void onADTick(long millisUntilFinished);
    void onNoAD(com.qq.e.comm.util.AdError adError);
}
