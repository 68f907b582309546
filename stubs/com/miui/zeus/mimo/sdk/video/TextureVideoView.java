// Stand-in for the Xiaomi mimo ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.miui.zeus.mimo.sdk.video;

public class TextureVideoView extends android.widget.FrameLayout {
    public TextureVideoView(android.content.Context context) { super(context); }
    public TextureVideoView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
    public void setLooping(boolean p0) { }
    public void setVideoPath(String p0) { }
    public void start() { }
}
