// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

public class GMCustomNativeAd extends GMCustomBaseNativeAd {
    public void callNativeAdClick() { }
    public void callNativeAdShow() { }
    public void callNativeDislikeSelected(int p0, String p1) { }
    public void callNativeRenderFail(android.view.View p0, String p1, int p2) { }
    public void callNativeRenderSuccess(float p0, float p1) { }
    public android.view.View getExpressView() { return null; }
    public com.bytedance.msdk.base.TTBaseAd getTTBaseAd() { return new com.bytedance.msdk.base.TTBaseAd(); }
    public boolean hasDislike() { return false; }
    public com.bytedance.msdk.api.v2.GMAdConstant.AdIsReadyStatus isReadyStatus() { return null; }
    public void loadAd() { }
    public void onDestroy() { }
    public void onPause() { }
    public void onResume() { }
    public void registerViewForInteraction(android.view.ViewGroup viewGroup, java.util.List<android.view.View> clickViews, java.util.List<android.view.View> creativeViews, com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder gmViewBinder) { }
    public void render() { }
    public void setActionText(String p0) { }
    public void setAdImageMode(int p0) { }
    public void setBiddingPrice(double p0) { }
    public void setBiddingPrice(int p0) { }
    public void setDescription(String p0) { }
    public void setDescription(boolean p0) { }
    public void setIconUrl(String p0) { }
    public void setIconUrl(boolean p0) { }
    public void setImageHeight(int p0) { }
    public void setImageList(java.util.List<String> p0) { }
    public void setImageUrl(String p0) { }
    public void setImageWidth(int p0) { }
    public void setInteractionType(int p0) { }
    public void setNativeAdAppInfo(com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdAppInfo p0) { }
    public void setSource(String p0) { }
    public void setSource(boolean p0) { }
    public void setStarRating(Object p0) { }
    public void setTitle(String p0) { }
    public void setVideoHeight(int p0) { }
    public void setVideoWidth(int p0) { }
}
