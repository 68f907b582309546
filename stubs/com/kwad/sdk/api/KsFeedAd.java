// Stand-in for the Kuaishou ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.kwad.sdk.api;

public interface KsFeedAd {
    double getECPM();
    android.view.View getFeedView(android.app.Activity p0);
    android.view.View getFeedView(android.content.Context p0);
    int getMaterialType();
    void setAdInteractionListener(com.kwad.sdk.api.KsFeedAd.AdInteractionListener p0);
    void setBidEcpm(double p0);
    public static interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onDislikeClicked();
        void onDownloadTipsDialogDismiss();
        void onDownloadTipsDialogShow();
    }

}
