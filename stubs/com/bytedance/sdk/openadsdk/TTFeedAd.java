// Stand-in for the Pangle (CSJ) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.sdk.openadsdk;

public class TTFeedAd {
    public void destroy() { }
    public android.graphics.Bitmap getAdLogo() { return null; }
    public android.view.View getAdView() { return null; }
    public String getDescription() { return null; }
    public TTImage getIcon() { return null; }
    public String getIconUrl() { return null; }
    public java.util.List<TTImage> getImageList() { return null; }
    public int getImageMode() { return 0; }
    public String getTitle() { return null; }
    public void registerViewForInteraction(android.view.ViewGroup p0, java.util.List<android.view.View> p1, java.util.List<android.view.View> p2, TTNativeAd.AdInteractionListener p3) { }
}
