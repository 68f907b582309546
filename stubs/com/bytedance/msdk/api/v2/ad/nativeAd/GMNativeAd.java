// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMNativeAd {
    public void destroy() { }
    public int getAdImageMode() { return 0; }
    public String getAdNetworkPlatformName() { return null; }
    public String getDescription() { return null; }
    public android.view.View getExpressView() { return null; }
    public java.util.Map<String, Object> getExtraMsg() { return null; }
    public String getIconUrl() { return null; }
    public int getImageHeight() { return 0; }
    public java.util.List<String> getImageList() { return null; }
    public String getImageUrl() { return null; }
    public int getImageWidth() { return 0; }
    public int getInteractionType() { return 0; }
    public com.bytedance.msdk.api.GMAdEcpmInfo getShowEcpm() { return null; }
    public String getTitle() { return null; }
    public int getVideoHeight() { return 0; }
    public int getVideoWidth() { return 0; }
    public boolean hasDislike() { return false; }
    public boolean isExpressAd() { return false; }
    public void registerView(android.app.Activity p0, android.view.ViewGroup p1, java.util.List<android.view.View> p2, java.util.List<android.view.View> p3, com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder p4) { }
    public void registerView(android.app.Activity p0, com.bytedance.msdk.api.format.TTNativeAdView p1, java.util.List<android.view.View> p2, java.util.List<android.view.View> p3, com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder p4) { }
    public void render() { }
    public void setDislikeCallback(android.app.Activity p0, com.bytedance.msdk.api.v2.GMDislikeCallback p1) { }
    public void setNativeAdListener(com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener p0) { }
    public void setNativeAdListener(com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener p0) { }
}
