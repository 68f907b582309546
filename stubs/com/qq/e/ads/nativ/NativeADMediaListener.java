// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.qq.e.ads.nativ;

public interface NativeADMediaListener {
    void onVideoClicked();
    void onVideoCompleted();
    void onVideoError(com.qq.e.comm.util.AdError error);
    void onVideoInit();
    void onVideoLoaded(int videoDuration);
    void onVideoLoading();
    void onVideoPause();
    void onVideoReady();
    void onVideoResume();
    void onVideoStart();
    void onVideoStop();
}
