// Stand-in for the Kuaishou ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.kwad.sdk.api;

public interface KsLoadManager {
    void loadConfigFeedAd(com.kwad.sdk.api.KsScene p0, com.kwad.sdk.api.KsLoadManager.FeedAdListener p1);
    Object loadInterstitialAd(com.kwad.sdk.api.KsScene p0, com.kwad.sdk.api.KsLoadManager.InterstitialAdListener p1);
    void loadNativeAd(com.kwad.sdk.api.KsScene p0, com.kwad.sdk.api.KsLoadManager.NativeAdListener p1);
    Object loadSplashScreenAd(com.kwad.sdk.api.KsScene p0, com.kwad.sdk.api.KsLoadManager.SplashScreenAdListener p1);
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
