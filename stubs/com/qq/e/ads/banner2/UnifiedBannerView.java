// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.qq.e.ads.banner2;

public class UnifiedBannerView extends android.widget.FrameLayout {
    public UnifiedBannerView(android.content.Context context) { super(context); }
    public UnifiedBannerView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
