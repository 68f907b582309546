// Stand-in for the Kuaishou ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.kwad.sdk.api;

public class KsNativeAd {
    public String getActionDescription() { return null; }
    public String getAdDescription() { return null; }
    public String getAdSource() { return null; }
    public String getAdSourceLogoUrl(int p0) { return null; }
    public String getAppIconUrl() { return null; }
    public String getAppName() { return null; }
    public String getAppPackageSize() { return null; }
    public String getAppPrivacyUrl() { return null; }
    public String getAppScore() { return null; }
    public String getAppVersion() { return null; }
    public double getECPM() { return 0; }
    public java.util.List<KsImage> getImageList() { return null; }
    public int getInteractionType() { return 0; }
    public int getMaterialType() { return 0; }
    public String getPermissionInfoUrl() { return null; }
    public String getProductName() { return null; }
    public int getVideoHeight() { return 0; }
    public String getVideoUrl() { return null; }
    public android.view.View getVideoView(android.app.Activity p0, com.kwad.sdk.api.KsAdVideoPlayConfig p1) { return null; }
    public android.view.View getVideoView(android.content.Context p0, com.kwad.sdk.api.KsAdVideoPlayConfig p1) { return null; }
    public int getVideoWidth() { return 0; }
    public void registerViewForInteraction(android.app.Activity p0, android.view.ViewGroup p1, java.util.List<android.view.View> p2, com.kwad.sdk.api.KsNativeAd.AdInteractionListener p3) { }
    public void setBidEcpm(Object p0) { }
    public void setVideoPlayListener(com.kwad.sdk.api.KsNativeAd.VideoPlayListener p0) { }
    public static interface AdInteractionListener {
        boolean handleDownloadDialog(android.content.DialogInterface.OnClickListener onClickListener);
        void onAdClicked(android.view.View view, com.kwad.sdk.api.KsNativeAd ksNativeAd);
        void onAdShow(com.kwad.sdk.api.KsNativeAd ksNativeAd);
        void onDownloadTipsDialogDismiss();
        void onDownloadTipsDialogShow();
    }

    public static interface VideoPlayListener {
        void onVideoPlayComplete();
        void onVideoPlayError(int i, int i1);
        void onVideoPlayPause();
        void onVideoPlayReady();
        void onVideoPlayResume();
        void onVideoPlayStart();
    }

}
