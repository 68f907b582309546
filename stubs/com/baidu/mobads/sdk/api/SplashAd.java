// Stand-in for the Baidu Mobads ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.baidu.mobads.sdk.api;

public class SplashAd {
    public SplashAd(android.content.Context p0, String p1, com.baidu.mobads.sdk.api.RequestParameters p2, com.baidu.mobads.sdk.api.SplashInteractionListener p3) { }
    public void destroy() { }
    public void load() { }
    public void show(android.view.ViewGroup p0) { }
}
