// Stand-in for the vivo ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.vivo.ad.nativead;

public class NativeResponse {
    public void bindLogoView(android.view.View p0) { }
    public android.graphics.Bitmap getAdLogo() { return null; }
    public String getAdMarkText() { return null; }
    public String getAdMarkUrl() { return null; }
    public String getAdTag() { return null; }
    public int getAdType() { return 0; }
    public String getDesc() { return null; }
    public String getIconUrl() { return null; }
    public int[] getImgDimensions() { return null; }
    public java.util.List<String> getImgUrl() { return null; }
    public int getMaterialMode() { return 0; }
    public int getPrice() { return 0; }
    public String getTitle() { return null; }
    public void registerView(com.vivo.mobilead.unified.base.view.VivoNativeAdContainer p0, Object p1, Object p2) { }
    public void registerView(com.vivo.mobilead.unified.base.view.VivoNativeAdContainer p0, Object p1, com.vivo.mobilead.unified.base.view.NativeVideoView p2) { }
    public void sendWinNotification(int p0) { }
}
