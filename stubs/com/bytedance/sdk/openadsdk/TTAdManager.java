// Stand-in for the Pangle (CSJ) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.sdk.openadsdk;

public class TTAdManager {
    public TTAdNative createAdNative(android.content.Context context) { return new TTAdNative(); }
    public String getSDKVersion() { return null; }
}
