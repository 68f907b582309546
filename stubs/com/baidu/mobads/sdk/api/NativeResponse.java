// Stand-in for the Baidu Mobads ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.baidu.mobads.sdk.api;

public class NativeResponse {
    public String getActButtonString() { return null; }
    public int getAdActionType() { return 0; }
    public android.graphics.Bitmap getAdLogo() { return null; }
    public String getAdLogoUrl() { return null; }
    public String getAdMarkText() { return null; }
    public String getAdMarkUrl() { return null; }
    public String getAdTag() { return null; }
    public String getAppPackage() { return null; }
    public String getBaiduLogoUrl() { return null; }
    public String getBrandName() { return null; }
    public String getDesc() { return null; }
    public String getECPMLevel() { return null; }
    public String getIconUrl() { return null; }
    public String getImageUrl() { return null; }
    public String getImgUrl() { return null; }
    public int getMainPicHeight() { return 0; }
    public int getMainPicWidth() { return 0; }
    public int getMaterialMode() { return 0; }
    public com.baidu.mobads.sdk.api.NativeResponse.MaterialType getMaterialType() { return null; }
    public java.util.List<String> getMultiPicUrls() { return null; }
    public String getTitle() { return null; }
    public boolean isAdAvailable(android.content.Context p0) { return false; }
    public void registerViewForInteraction(android.view.View p0, java.util.List<android.view.View> p1, java.util.List<android.view.View> p2, AdInteractionListener p3) { }
    public void setAdPrivacyListener(com.baidu.mobads.sdk.api.NativeResponse.AdDownloadWindowListener p0) { }
    public static interface AdDislikeListener {
        void onDislikeClick();
    }

    public static interface AdDownloadWindowListener {
        void adDownloadWindowClose();
        void adDownloadWindowShow();
        void onADPermissionClose();
        void onADPermissionShow();
        void onADPrivacyClick();
    }

    public static interface AdInteractionListener {
        void onADExposed();
        void onADExposureFailed(int code);
        void onADStatusChanged();
        void onAdClick();
        void onAdUnionClick();
    }

    public static enum MaterialType {
        NORMAL, VIDEO, HTML;
    }

}
