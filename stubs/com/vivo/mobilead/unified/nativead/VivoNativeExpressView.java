// Stand-in for the vivo ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.vivo.mobilead.unified.nativead;

public class VivoNativeExpressView extends android.widget.FrameLayout {
    public VivoNativeExpressView(android.content.Context context) { super(context); }
    public VivoNativeExpressView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
    public void destroy() { }
}
