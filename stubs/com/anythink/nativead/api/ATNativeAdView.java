// Stand-in for the TopOn (AnyThink) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.anythink.nativead.api;

public class ATNativeAdView extends android.widget.FrameLayout {
    public ATNativeAdView(android.content.Context context) { super(context); }
    public ATNativeAdView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
