// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.qq.e.ads.nativ;

public interface NativeADEventListener {
    void onADClicked();
    void onADError(com.qq.e.comm.util.AdError adError);
    void onADExposed();
    void onADStatusChanged();
}
