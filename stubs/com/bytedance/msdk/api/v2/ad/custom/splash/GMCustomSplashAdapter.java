// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.msdk.api.v2.ad.custom.splash;

public class GMCustomSplashAdapter {
    public void callLoadFail(com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError p0) { }
    public void callLoadSuccess() { }
    public void callLoadSuccess(double p0) { }
    public void callLoadSuccess(int p0) { }
    public void callSplashAdClicked() { }
    public void callSplashAdDismiss() { }
    public void callSplashAdShow() { }
    public void callSplashAdSkip() { }
    public int getBiddingType() { return 0; }
    public boolean isExpressRender() { return false; }
    public boolean isNativeAd() { return false; }
    public com.bytedance.msdk.api.v2.GMAdConstant.AdIsReadyStatus isReadyStatus() { return null; }
    public void load(android.content.Context context, com.bytedance.msdk.api.v2.slot.GMAdSlotSplash adSlot, com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig serviceConfig) { }
    public void onDestroy() { }
    public void onPause() { }
    public void onResume() { }
    public void showAd(android.view.ViewGroup container) { }
}
