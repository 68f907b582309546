// Stand-in for the OPPO (HeyTap) ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.heytap.msp.mobad.api.ad;

public class NativeAdvanceAd {
    public NativeAdvanceAd(android.app.Activity p0, String p1, com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener p2) { }
    public NativeAdvanceAd(android.content.Context p0, Object p1, com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener p2) { }
    public NativeAdvanceAd(android.content.Context p0, String p1, com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener p2) { }
    public void destroyAd() { }
    public void loadAd() { }
}
