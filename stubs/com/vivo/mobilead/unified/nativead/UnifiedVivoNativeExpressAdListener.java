// Stand-in for the vivo ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.vivo.mobilead.unified.nativead;

public interface UnifiedVivoNativeExpressAdListener {
    void onAdClick(com.vivo.mobilead.unified.nativead.VivoNativeExpressView view);
    void onAdClose(com.vivo.mobilead.unified.nativead.VivoNativeExpressView view);
    void onAdFailed(com.vivo.mobilead.unified.base.VivoAdError adError);
    void onAdReady(com.vivo.mobilead.unified.nativead.VivoNativeExpressView vivoNativeExpressView);
    void onAdShow(com.vivo.mobilead.unified.nativead.VivoNativeExpressView view);
}
