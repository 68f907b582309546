// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

public class GMCustomBaseNativeAd {
    public void callNativeRenderFail(android.view.View p0, String p1, int p2) { }
    public void callNativeVideoCompleted() { }
    public void callNativeVideoError(com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError p0) { }
    public void callNativeVideoPause() { }
    public void callNativeVideoResume() { }
    public void callNativeVideoStart() { }
    public android.app.Activity getActivity() { return null; }
    public void setBiddingPrice(double p0) { }
    public void setBiddingPrice(int p0) { }
}
