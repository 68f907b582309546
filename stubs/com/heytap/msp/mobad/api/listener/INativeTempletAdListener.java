// Stand-in for the OPPO (HeyTap) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.heytap.msp.mobad.api.listener;

public interface INativeTempletAdListener {
    void onAdClick(com.heytap.msp.mobad.api.params.INativeTempletAdView iNativeTempletAdView);
    void onAdClose(com.heytap.msp.mobad.api.params.INativeTempletAdView iNativeTempletAdView);
    void onAdFailed(com.heytap.msp.mobad.api.params.NativeAdError nativeAdError);
    void onAdShow(com.heytap.msp.mobad.api.params.INativeTempletAdView iNativeTempletAdView);
    void onAdSuccess(java.util.List<com.heytap.msp.mobad.api.params.INativeTempletAdView> list);
    void onRenderFailed(com.heytap.msp.mobad.api.params.NativeAdError nativeAdError, com.heytap.msp.mobad.api.params.INativeTempletAdView iNativeTempletAdView);
    void onRenderSuccess(com.heytap.msp.mobad.api.params.INativeTempletAdView iNativeTempletAdView);
}
