// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

public class GMCustomNativeAdapter {
    public void callLoadFail(com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError p0) { }
    public void callLoadSuccess(java.util.List<? extends GMCustomBaseNativeAd> p0) { }
    public int getBiddingType() { return 0; }
    public boolean isExpressRender() { return false; }
    public boolean isNativeAd() { return false; }
    public void load(android.content.Context context, com.bytedance.msdk.api.v2.slot.GMAdSlotNative gmAdSlotNative, com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig gmCustomServiceConfig) { }
    public void receiveBidResult(boolean b, double v, int i, java.util.Map<String, Object> map) { }
}
