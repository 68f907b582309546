// Stand-in for the Pangle (CSJ) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.sdk.openadsdk;

public class TTNativeAd {
    public static interface AdInteractionListener {
        void onAdClicked(android.view.View view, com.bytedance.sdk.openadsdk.TTNativeAd ad);
        void onAdCreativeClick(android.view.View view, com.bytedance.sdk.openadsdk.TTNativeAd ad);
        void onAdShow(com.bytedance.sdk.openadsdk.TTNativeAd ad);
    }

}
