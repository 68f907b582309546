// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.qq.e.ads.nativ.widget;

public class NativeAdContainer extends android.widget.FrameLayout {
    public NativeAdContainer(android.content.Context context) { super(context); }
    public NativeAdContainer(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
