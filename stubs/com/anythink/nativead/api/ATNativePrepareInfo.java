// Stand-in for the TopOn (AnyThink) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.anythink.nativead.api;

public class ATNativePrepareInfo {
    public android.view.View getAdLogoView() { return null; }
    public java.util.List<android.view.View> getClickViewList() { return null; }
    public android.view.View getParentView() { return null; }
    public void setAdLogoView(android.view.ViewGroup p0) { }
    public void setClickViewList(java.util.List<android.view.View> p0) { }
    public void setParentView(android.widget.FrameLayout p0) { }
}
