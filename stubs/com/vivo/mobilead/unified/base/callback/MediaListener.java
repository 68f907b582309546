// Stand-in for the vivo ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.vivo.mobilead.unified.base.callback;

public interface MediaListener {
    void onVideoCached();
    void onVideoCompletion();
    void onVideoError(com.vivo.mobilead.unified.base.VivoAdError error);
    void onVideoPause();
    void onVideoPlay();
    void onVideoStart();
}
