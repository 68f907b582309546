package com.drarorix.business.interfaces;

/**
 * Set as a tag on the splash container: the network adapters tell the twice-splash page whether
 * the ad is a video, when the user skips, and when the ad is shown.
 */
public interface ISplashCallback {
    void isVideo(boolean isVideo, String adType);

    void onAdSkip();

    void onConnectSuc();
}
