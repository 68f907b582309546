// Stand-in for the Baidu Mobads ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();
    void onAdCacheFailed();
    void onAdCacheSuccess();
    void onAdClick();
    void onAdDismissed();
    void onAdFailed(String s);
    void onAdPresent();
    void onLpClosed();
}
