// Stand-in for the Kuaishou ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.kwad.sdk.api;

public class KsLoadManager {
    public static final int NO_FILL = 40003;
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "no fill")); }
    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "no fill")); }
    public void loadNativeAd(KsScene scene, NativeAdListener listener) { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "no fill")); }
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "no fill")); }
    public static interface FeedAdListener {
        void onError(int code, String msg);
        void onFeedAdLoad(java.util.List<com.kwad.sdk.api.KsFeedAd> adList);
    }

    public static interface InterstitialAdListener {
        void onError(int code, String msg);
        void onInterstitialAdLoad(java.util.List<com.kwad.sdk.api.KsInterstitialAd> adList);
        void onRequestResult(int cpmType);
    }

    public static interface NativeAdListener {
        void onError(int code, String msg);
        void onNativeAdLoad(java.util.List<com.kwad.sdk.api.KsNativeAd> adList);
    }

    public static interface SplashScreenAdListener {
        void onError(int code, String msg);
        void onRequestResult(int cpmType);
        void onSplashScreenAdLoad(com.kwad.sdk.api.KsSplashScreenAd ksSplashScreenAd);
    }

}
