// Stand-in for the Huawei Ads Kit (not served): only the members this app calls; every ad request answers no fill.
package com.huawei.hms.ads.nativead;

public class NativeView extends android.widget.FrameLayout {
    public NativeView(android.content.Context context) { super(context); }
    public NativeView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
    public android.view.View getAdSourceView() { return null; }
    public MediaView getMediaView() { return null; }
    public void setAdSourceView(android.widget.TextView p0) { }
    public void setDescriptionView(android.widget.TextView p0) { }
    public void setIconView(android.widget.ImageView p0) { }
    public void setImageView(android.widget.ImageView p0) { }
    public void setMediaView(com.huawei.hms.ads.nativead.MediaView p0) { }
    public void setNativeAd(com.huawei.hms.ads.nativead.NativeAd p0) { }
    public void setTitleView(android.widget.TextView p0) { }
}
