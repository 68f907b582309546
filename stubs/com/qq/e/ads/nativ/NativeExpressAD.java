// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.qq.e.ads.nativ;

public class NativeExpressAD {
    private final NativeExpressADListener listener;
    public NativeExpressAD(android.content.Context context, ADSize size, String posId, NativeExpressADListener listener) { this.listener = listener; }
    public void loadAD(int count) { new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onNoAD(new com.qq.e.comm.util.AdError(5004, "no fill"))); }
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
