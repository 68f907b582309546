// Stand-in for the Huawei Ads Kit (not served): only the members this app calls; every ad request answers no fill.
package com.huawei.hms.ads.splash;

public class SplashView extends android.widget.FrameLayout {
    public SplashView(android.app.Activity p0) { super(p0); }
    public SplashView(android.content.Context context) { super(context); }
    public SplashView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
    public void destroyView() { }
    public void load(String adId, int orientation, com.huawei.hms.ads.AdParam adParam, SplashAdLoadListener listener) { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(3)); }
    public void pauseView() { }
    public void resumeView() { }
    public void setAdDisplayListener(com.huawei.hms.ads.splash.SplashAdDisplayListener p0) { }
    public void setAudioFocusType(int p0) { }
    public void setLogo(android.view.View p0) { }
    public void setLogoResId(int p0) { }
    public void setMediaNameResId(int p0) { }
    public void setSloganResId(int p0) { }
    public static class SplashAdLoadListener {
        public void onAdDismissed() { }
        public void onAdFailedToLoad(int errorCode) { }
        public void onAdLoaded() { }
    }

}
