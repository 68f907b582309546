// Stand-in for the OPPO (HeyTap) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.heytap.msp.mobad.api.params;

public class NativeAdvanceContainer extends android.widget.FrameLayout {
    public NativeAdvanceContainer(android.content.Context context) { super(context); }
    public NativeAdvanceContainer(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
