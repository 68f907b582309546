// Stand-in for the Baidu Mobads ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.baidu.mobads.sdk.api;

public class FeedNativeView extends android.widget.FrameLayout {
    public FeedNativeView(android.app.Activity p0) { super(p0); }
    public FeedNativeView(android.content.Context context) { super(context); }
    public FeedNativeView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
    public void changeViewLayoutParams(com.baidu.mobads.sdk.api.StyleParams p0) { }
    public int getAdContainerHeight() { return 0; }
    public int getAdContainerWidth() { return 0; }
    public void setAdData(com.baidu.mobads.sdk.api.XAdNativeResponse p0) { }
}
