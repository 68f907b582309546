// Stand-in for the Pangle (CSJ) ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    public static com.bytedance.sdk.openadsdk.TTAdManager getAdManager() { return null; }
    public static void init(android.content.Context p0, TTAdConfig p1, InitCallback p2) { }
    public static Object init(android.app.Application p0, com.bytedance.sdk.openadsdk.TTAdConfig p1, com.bytedance.sdk.openadsdk.TTAdSdk.InitCallback p2) { return null; }
    public static boolean isInitSuccess() { return false; }
    public static interface InitCallback {
        void fail(int i, String s);
        void success();
    }

}
