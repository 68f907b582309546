// Stand-in for the vivo ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.vivo.mobilead.unified.base.view;

public class NativeVideoView extends android.widget.FrameLayout {
    public NativeVideoView(android.app.Activity p0) { super(p0); }
    public NativeVideoView(android.content.Context context) { super(context); }
    public NativeVideoView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
    public void pause() { }
    public void release() { }
    public void setMediaListener(com.vivo.mobilead.unified.base.callback.MediaListener p0) { }
    public void start() { }
}
