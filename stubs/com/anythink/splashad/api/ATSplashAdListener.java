// Stand-in for the TopOn (AnyThink) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.anythink.splashad.api;

public interface ATSplashAdListener {
    void onAdClick(com.anythink.core.api.ATAdInfo atAdInfo);
    void onAdDismiss(com.anythink.core.api.ATAdInfo atAdInfo, com.anythink.splashad.api.ATSplashAdExtraInfo atSplashAdExtraInfo);
    void onAdLoadTimeout();
    void onAdLoaded(boolean b);
    void onAdShow(com.anythink.core.api.ATAdInfo atAdInfo);
    void onNoAdError(com.anythink.core.api.AdError adError);
}
