// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.qq.e.ads.nativ;

public class NativeUnifiedADData {
    public void bindAdToView(android.content.Context p0, com.qq.e.ads.nativ.widget.NativeAdContainer p1, android.widget.FrameLayout.LayoutParams p2, java.util.List<android.view.View> p3, java.util.List<android.view.View> p4) { }
    public void bindCTAViews(java.util.List<android.view.View> p0) { }
    public void bindImageViews(java.util.List<android.widget.ImageView> p0, int p1) { }
    public void bindMediaView(com.qq.e.ads.nativ.MediaView p0, com.qq.e.ads.cfg.VideoOption p1, Object p2) { }
    public void bindMediaView(com.qq.e.ads.nativ.MediaView p0, com.qq.e.ads.cfg.VideoOption p1, com.qq.e.ads.nativ.NativeADMediaListener p2) { }
    public void destroy() { }
    public int getAdPatternType() { return 0; }
    public com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo getAppMiitInfo() { return null; }
    public String getAppScore() { return null; }
    public String getCTAText() { return null; }
    public String getDesc() { return null; }
    public double getECPM() { return 0; }
    public String getIconUrl() { return null; }
    public java.util.List<String> getImgList() { return null; }
    public String getImgUrl() { return null; }
    public int getPictureHeight() { return 0; }
    public int getPictureWidth() { return 0; }
    public String getTitle() { return null; }
    public boolean isAppAd() { return false; }
    public boolean isValid() { return false; }
    public boolean isWeChatCanvasAd() { return false; }
    public void pauseVideo() { }
    public void resume() { }
    public void setNativeAdEventListener(com.qq.e.ads.nativ.NativeADEventListener p0) { }
}
