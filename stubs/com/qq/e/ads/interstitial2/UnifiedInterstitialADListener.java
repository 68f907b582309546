// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.qq.e.ads.interstitial2;

public interface UnifiedInterstitialADListener {
    void onADClicked();
    void onADClosed();
    void onADExposure();
    void onADLeftApplication();
    void onADOpened();
    void onADReceive();
    void onNoAD(com.qq.e.comm.util.AdError adError);
    void onRenderFail();
    void onRenderSuccess();
    void onVideoCached();
}
