// Stand-in for the Pangle (CSJ) ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {
    Object loadFeedAd(com.bytedance.sdk.openadsdk.AdSlot p0, com.bytedance.sdk.openadsdk.TTAdNative.FeedAdListener p1);
    void loadFullScreenVideoAd(com.bytedance.sdk.openadsdk.AdSlot p0, com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener p1);
    Object loadInteractionExpressAd(com.bytedance.sdk.openadsdk.AdSlot p0, com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener p1);
    Object loadNativeExpressAd(com.bytedance.sdk.openadsdk.AdSlot p0, com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener p1);
    void loadSplashAd(com.bytedance.sdk.openadsdk.AdSlot p0, com.bytedance.sdk.openadsdk.TTAdNative.SplashAdListener p1, int p2);
    public static interface FeedAdListener {
        void onError(int code, String message);
        void onFeedAdLoad(java.util.List<com.bytedance.sdk.openadsdk.TTFeedAd> ads);
    }

    public static interface FullScreenVideoAdListener {
        void onError(int code, String message);
        void onFullScreenVideoAdLoad(com.bytedance.sdk.openadsdk.TTFullScreenVideoAd ad);
        void onFullScreenVideoCached();
        void onFullScreenVideoCached(com.bytedance.sdk.openadsdk.TTFullScreenVideoAd ttFullVideoAd);
    }

    public static interface NativeExpressAdListener {
        void onError(int code, String message);
        void onNativeExpressAdLoad(java.util.List<com.bytedance.sdk.openadsdk.TTNativeExpressAd> ads);
    }

    public static interface SplashAdListener {
        void onError(int code, String message);
        void onSplashAdLoad(com.bytedance.sdk.openadsdk.TTSplashAd splashAd);
        void onTimeout();
    }

}
