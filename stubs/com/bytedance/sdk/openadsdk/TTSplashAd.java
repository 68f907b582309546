// Stand-in for the Pangle (CSJ) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.sdk.openadsdk;

public interface TTSplashAd {
    android.view.View getSplashView();
    void setSplashInteractionListener(com.bytedance.sdk.openadsdk.TTSplashAd.AdInteractionListener p0);
    public static interface AdInteractionListener {
        void onAdClicked(android.view.View view, int type);
        void onAdShow(android.view.View view, int type);
        void onAdSkip();
        void onAdTimeOver();
    }

}
