// Stand-in for the TopOn (AnyThink) ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.anythink.nativead.api;

public class ATNative {
    public ATNative(android.app.Activity p0, String p1, com.anythink.nativead.api.ATNativeNetworkListener p2) { }
    public com.anythink.nativead.api.NativeAd getNativeAd() { return null; }
    public void makeAdRequest() { }
    public void setLocalExtra(java.util.Map<String,Object> p0) { }
}
