// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.qq.e.ads.nativ;

public interface NativeExpressMediaListener {
    void onVideoCached(com.qq.e.ads.nativ.NativeExpressADView nativeExpressADView);
    void onVideoComplete(com.qq.e.ads.nativ.NativeExpressADView nativeExpressADView);
    void onVideoError(com.qq.e.ads.nativ.NativeExpressADView nativeExpressADView, com.qq.e.comm.util.AdError adError);
    void onVideoInit(com.qq.e.ads.nativ.NativeExpressADView nativeExpressADView);
    void onVideoLoading(com.qq.e.ads.nativ.NativeExpressADView nativeExpressADView);
    void onVideoPageClose(com.qq.e.ads.nativ.NativeExpressADView nativeExpressADView);
    void onVideoPageOpen(com.qq.e.ads.nativ.NativeExpressADView nativeExpressADView);
    void onVideoPause(com.qq.e.ads.nativ.NativeExpressADView nativeExpressADView);
    void onVideoReady(com.qq.e.ads.nativ.NativeExpressADView nativeExpressADView, long l);
    void onVideoStart(com.qq.e.ads.nativ.NativeExpressADView nativeExpressADView);
}
