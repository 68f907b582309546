// Stand-in for the Huawei Ads Kit (not served): only the members this app calls; every ad request answers no fill.
package com.huawei.hms.ads;

public class AdListener {
    public void onAdClick() { }
    public void onAdClicked() { }
    public void onAdClosed() { }
    public void onAdDismissed() { }
    public void onAdFailed(int errorCode) { }
    public void onAdFailedToLoad(int errorCode) { }
    public void onAdImpression() { }
    public void onAdLeave() { }
    public void onAdLoaded() { }
    public void onAdOpened() { }
    public void onAdShowed() { }
}
