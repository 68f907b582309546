// Stand-in for the TopOn (AnyThink) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.anythink.nativead.api;

public interface ATNativeNetworkListener {
    void onNativeAdLoadFail(com.anythink.core.api.AdError adError);
    void onNativeAdLoaded();
}
