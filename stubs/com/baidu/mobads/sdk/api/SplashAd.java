// Stand-in for the Baidu Mobads ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.baidu.mobads.sdk.api;

public class SplashAd {
    private final SplashInteractionListener listener;
    public SplashAd(android.content.Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) { this.listener = listener; }
    public void destroy() { }
    public void load() { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onAdFailed("no fill")); }
    public void show(android.view.ViewGroup p0) { }
}
