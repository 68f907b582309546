// Stand-in for the Pangle (CSJ) ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.bytedance.sdk.openadsdk;

public class TTAdManager {
    public com.bytedance.sdk.openadsdk.TTAdNative createAdNative(android.content.Context p0) { return null; }
    public String getSDKVersion() { return null; }
}
