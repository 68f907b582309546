// Stand-in for the TopOn (AnyThink) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.anythink.nativead.api;

public interface NativeAd {
    void destory();
    com.anythink.core.api.IATThirdPartyMaterial getAdMaterial();
    void prepare(com.anythink.nativead.api.ATNativeAdView p0, Object p1);
    void prepare(com.anythink.nativead.api.ATNativeAdView p0, com.anythink.nativead.api.ATNativePrepareInfo p1);
    void renderAdContainer(com.anythink.nativead.api.ATNativeAdView p0, Object p1);
    void renderAdContainer(com.anythink.nativead.api.ATNativeAdView p0, android.view.View p1);
    Object setDislikeCallbackListener(com.anythink.nativead.api.ATNativeDislikeListener p0);
    Object setNativeEventListener(com.anythink.nativead.api.ATNativeEventExListener p0);
}
