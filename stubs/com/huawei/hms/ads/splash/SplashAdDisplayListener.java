// Stand-in for the Huawei Ads Kit (not served): only the members this app calls; every ad request answers no fill.
package com.huawei.hms.ads.splash;

public class SplashAdDisplayListener {
    public void onAdClick() { }
    public void onAdShowed() { }
}
