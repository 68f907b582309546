// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.msdk.api.format;

public class TTNativeAdView extends android.widget.FrameLayout {
    public TTNativeAdView(android.content.Context context) { super(context); }
    public TTNativeAdView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
