// Stand-in for the Baidu Mobads ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.baidu.mobads.sdk.api;

public class BaiduNativeManager {
    public static final int NO_FILL = 3040003;
    public BaiduNativeManager(android.app.Activity p0, String p1) { }
    public BaiduNativeManager(android.content.Context p0, String p1) { }
    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onNoAd(NO_FILL, "no fill")); }
    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onNoAd(NO_FILL, "no fill")); }
    public void loadPortraitVideoAd(RequestParameters parameters, PortraitVideoAdListener listener) { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onNoAd(NO_FILL, "no fill")); }
    public static interface ExpressAdListener {
        void onLpClosed();
        void onNativeFail(int i, String s);
        void onNativeLoad(java.util.List<com.baidu.mobads.sdk.api.ExpressResponse> list);
        void onNoAd(int i, String s);
        void onVideoDownloadFailed();
        void onVideoDownloadSuccess();
    }

    public static interface FeedAdListener {
        void onLpClosed();
        void onNativeFail(int errCode, String errMsg);
        void onNativeLoad(java.util.List<com.baidu.mobads.sdk.api.NativeResponse> list);
        void onNoAd(int errCode, String errMsg);
        void onVideoDownloadFailed();
        void onVideoDownloadSuccess();
    }

    public static interface PortraitVideoAdListener {
        void onAdClick();
        void onLpClosed();
        void onNativeFail(int errorCode, String message);
        void onNativeLoad(java.util.List<com.baidu.mobads.sdk.api.NativeResponse> nativeResponses);
        void onNoAd(int errorCode, String message);
        void onVideoDownloadFailed();
        void onVideoDownloadSuccess();
    }

}
