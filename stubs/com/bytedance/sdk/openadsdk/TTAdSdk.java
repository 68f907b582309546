// Stand-in for the Pangle (CSJ) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static boolean initSuccess;
    public static TTAdManager getAdManager() { return new TTAdManager(); }
    public static void init(android.content.Context context, TTAdConfig config, InitCallback callback) { initSuccess = true; if (callback != null) { callback.success(); } }
    public static boolean isInitSuccess() { return initSuccess; }
    public static interface InitCallback {
        void fail(int i, String s);
        void success();
    }

}
