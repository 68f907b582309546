// Stand-in for the Baidu Mobads ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADExposed();
    void onADExposureFailed();
    void onADLoaded();
    void onAdCacheFailed();
    void onAdCacheSuccess();
    void onAdClick();
    void onAdClose();
    void onAdFailed(int i, String s);
    void onLpClosed();
    void onNoAd(int i, String s);
    void onVideoDownloadFailed();
    void onVideoDownloadSuccess();
}
