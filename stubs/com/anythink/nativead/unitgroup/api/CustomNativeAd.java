// Stand-in for the TopOn (AnyThink) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.anythink.nativead.unitgroup.api;

public class CustomNativeAd extends com.anythink.core.api.BaseAd {
    public void destroy() { }
    public android.view.View getAdMediaView(Object... object) { return null; }
    public boolean isNativeExpress() { return false; }
    public void notifyAdClicked() { }
    public void notifyAdDislikeClick() { }
    public void notifyAdImpression() { }
    public void notifyAdVideoEnd() { }
    public void notifyAdVideoStart() { }
    public void notifyAdVideoVideoPlayFail(String p0, String p1) { }
    public void prepare(android.view.View view, com.anythink.nativead.api.ATNativePrepareInfo nativePrepareInfo) { }
    public void setDescriptionText(String p0) { }
    public void setDescriptionText(boolean p0) { }
    public void setIconImageUrl(String p0) { }
    public void setImageUrlList(java.util.List<String> p0) { }
    public void setMainImageHeight(Object p0) { }
    public void setMainImageHeight(int p0) { }
    public void setMainImageUrl(String p0) { }
    public void setMainImageUrl(boolean p0) { }
    public void setMainImageWidth(Object p0) { }
    public void setMainImageWidth(int p0) { }
    public void setNetworkInfoMap(java.util.Map<String,Object> p0) { }
    public void setTitle(String p0) { }
    public void setVideoHeight(Object p0) { }
    public void setVideoHeight(int p0) { }
    public void setVideoUrl(String p0) { }
    public void setVideoWidth(Object p0) { }
    public void setVideoWidth(int p0) { }
}
