// Stand-in for the OPPO (HeyTap) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.heytap.msp.mobad.api.params;

public class MediaView extends android.widget.FrameLayout {
    public MediaView(android.app.Activity p0) { super(p0); }
    public MediaView(android.content.Context context) { super(context); }
    public MediaView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
