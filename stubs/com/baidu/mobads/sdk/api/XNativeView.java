// Stand-in for the Baidu Mobads ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.baidu.mobads.sdk.api;

public class XNativeView extends android.widget.FrameLayout {
    public XNativeView(android.app.Activity p0) { super(p0); }
    public XNativeView(android.content.Context context) { super(context); }
    public XNativeView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
    public void render() { }
    public void setNativeItem(com.baidu.mobads.sdk.api.NativeResponse p0) { }
    public void setNativeVideoListener(com.baidu.mobads.sdk.api.INativeVideoListener p0) { }
    public void setUseDownloadFrame(boolean p0) { }
    public void setVideoMute(boolean p0) { }
}
