// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.qq.e.ads.nativ;

public interface NativeADUnifiedListener {
    void onADLoaded(java.util.List<com.qq.e.ads.nativ.NativeUnifiedADData> list);
    void onNoAD(com.qq.e.comm.util.AdError adError);
}
