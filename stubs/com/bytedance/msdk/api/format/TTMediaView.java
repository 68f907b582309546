// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.msdk.api.format;

public class TTMediaView extends android.widget.FrameLayout {
    public TTMediaView(android.app.Activity p0) { super(p0); }
    public TTMediaView(android.content.Context context) { super(context); }
    public TTMediaView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
