// Stand-in for the Pangle (CSJ) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {
    public static final int NO_FILL = 20001;
    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "no fill")); }
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "no fill")); }
    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "no fill")); }
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "no fill")); }
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "no fill")); }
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
