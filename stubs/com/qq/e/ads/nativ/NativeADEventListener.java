// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.qq.e.ads.nativ;

public interface NativeADEventListener {
    void onADClicked();
    void onADError(com.qq.e.comm.util.AdError adError);
    void onADExposed();
    void onADStatusChanged();
}
