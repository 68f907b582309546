// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.qq.e.ads.nativ;

public class NativeExpressADView extends android.widget.FrameLayout {
    public NativeExpressADView(android.content.Context context) { super(context); }
    public NativeExpressADView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
    public void destroy() { }
    public com.qq.e.comm.pi.AdData getBoundData() { return new com.qq.e.comm.pi.AdData(); }
    public double getECPM() { return 0; }
    public boolean isValid() { return false; }
    public void preloadVideo() { }
    public void render() { }
    public void setMediaListener(com.qq.e.ads.nativ.NativeExpressMediaListener p0) { }
}
