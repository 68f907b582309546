// Stand-in for the Huawei Ads Kit (not served): only the members this app calls; every ad request answers no fill.
package com.huawei.hms.ads.nativead;

public interface NativeAd {
    void destroy();
    String getAdSource();
    int getCreativeType();
    String getDescription();
    com.huawei.hms.ads.Image getIcon();
    java.util.List<com.huawei.hms.ads.Image> getImages();
    Object getMediaContent();
    String getTitle();
    com.huawei.hms.ads.VideoOperator getVideoOperator();
    public static interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

}
