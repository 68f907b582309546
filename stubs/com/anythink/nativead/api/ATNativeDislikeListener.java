// Stand-in for the TopOn (AnyThink) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.anythink.nativead.api;

public interface ATNativeDislikeListener {
    void onAdCloseButtonClick(com.anythink.nativead.api.ATNativeAdView atNativeAdView, com.anythink.core.api.ATAdInfo atAdInfo);
}
