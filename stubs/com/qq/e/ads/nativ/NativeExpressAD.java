// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.qq.e.ads.nativ;

public class NativeExpressAD {
    public NativeExpressAD(android.app.Activity p0, com.qq.e.ads.nativ.ADSize p1, String p2, com.qq.e.ads.nativ.NativeExpressAD.NativeExpressADListener p3) { }
    public NativeExpressAD(android.content.Context p0, com.qq.e.ads.nativ.ADSize p1, String p2, com.qq.e.ads.nativ.NativeExpressAD.NativeExpressADListener p3) { }
    public void loadAD(int p0) { }
    public void onADClicked(com.qq.e.ads.nativ.NativeExpressADView nativeExpressADView) { }
    public void onADClosed(com.qq.e.ads.nativ.NativeExpressADView nativeExpressADView) { }
    public void onADExposure(com.qq.e.ads.nativ.NativeExpressADView nativeExpressADView) { }
    public void onADLeftApplication(com.qq.e.ads.nativ.NativeExpressADView nativeExpressADView) { }
    public void onADLoaded(java.util.List<com.qq.e.ads.nativ.NativeExpressADView> list) { }
    public void onNoAD(com.qq.e.comm.util.AdError adError) { }
    public void onRenderFail(com.qq.e.ads.nativ.NativeExpressADView nativeExpressADView) { }
    public void onRenderSuccess(com.qq.e.ads.nativ.NativeExpressADView nativeExpressADView) { }
    public void setVideoOption(com.qq.e.ads.cfg.VideoOption p0) { }
    public static interface NativeExpressADListener {
        void onADClicked(com.qq.e.ads.nativ.NativeExpressADView adView);
        void onADClosed(com.qq.e.ads.nativ.NativeExpressADView adView);
        void onADExposure(com.qq.e.ads.nativ.NativeExpressADView adView);
        void onADLeftApplication(com.qq.e.ads.nativ.NativeExpressADView adView);
        void onADLoaded(java.util.List<com.qq.e.ads.nativ.NativeExpressADView> ads);
        void onNoAD(com.qq.e.comm.util.AdError adError);
        void onRenderFail(com.qq.e.ads.nativ.NativeExpressADView adView);
        void onRenderSuccess(com.qq.e.ads.nativ.NativeExpressADView adView);
    }

}
