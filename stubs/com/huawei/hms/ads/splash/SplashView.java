// Stand-in for the Huawei Ads Kit (not served): only the members this app calls, and no ad is ever loaded.
package com.huawei.hms.ads.splash;

public class SplashView extends android.widget.FrameLayout {
    public SplashView(android.app.Activity p0) { super(p0); }
    public SplashView(android.content.Context context) { super(context); }
    public SplashView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
    public void destroyView() { }
    public Object load(String p0, int p1, com.huawei.hms.ads.AdParam p2, com.huawei.hms.ads.splash.SplashView.SplashAdLoadListener p3) { return null; }
    public void pauseView() { }
    public void resumeView() { }
    public Object setAdDisplayListener(com.huawei.hms.ads.splash.SplashAdDisplayListener p0) { return null; }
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
