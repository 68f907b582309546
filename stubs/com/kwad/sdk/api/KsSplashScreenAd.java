// Stand-in for the Kuaishou ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.kwad.sdk.api;

public interface KsSplashScreenAd {
    android.view.View getView(android.app.Activity p0, com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener p1);
    public static interface SplashScreenAdInteractionListener {
        void onAdClicked();
        void onAdShowEnd();
        void onAdShowError(int code, String extra);
        void onAdShowStart();
        void onDownloadTipsDialogCancel();
        void onDownloadTipsDialogDismiss();
        void onDownloadTipsDialogShow();
        void onSkippedAd();
    }

}
