// Stand-in for the vivo ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.vivo.mobilead.unified.base.view;

public class VivoNativeAdContainer extends android.widget.FrameLayout {
    public VivoNativeAdContainer(android.content.Context context) { super(context); }
    public VivoNativeAdContainer(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
