// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMUnifiedNativeAd {
    public GMUnifiedNativeAd(android.app.Activity p0, String p1) { }
    public Object loadAd(com.bytedance.msdk.api.v2.slot.GMAdSlotNative p0, com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback p1) { return null; }
}
