// Stand-in for the Huawei Ads Kit (not served): only the members this app calls, and no ad is ever loaded.
package com.huawei.hms.ads.splash;

public class SplashAdDisplayListener {
    public void onAdClick() { }
    public void onAdShowed() { }
}
