// Stand-in for the Huawei Ads Kit (not served): only the members this app calls; every ad request answers no fill.
package com.huawei.hms.ads.nativead;

public class MediaView extends android.widget.FrameLayout {
    public MediaView(android.content.Context context) { super(context); }
    public MediaView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
    public void setMediaContent(Object p0) { }
}
