// Stand-in for the TopOn (AnyThink) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.anythink.nativead.api;

public class ATNative {
    private final ATNativeNetworkListener listener;
    public ATNative(android.content.Context context, String placementId, ATNativeNetworkListener listener) { this.listener = listener; }
    public com.anythink.nativead.api.NativeAd getNativeAd() { return null; }
    public void makeAdRequest() { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onNativeAdLoadFail(new com.anythink.core.api.AdError("4001", "no fill"))); }
    public void setLocalExtra(java.util.Map<String,Object> p0) { }
}
