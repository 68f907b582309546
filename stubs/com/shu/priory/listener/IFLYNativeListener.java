// Stand-in for the iFlytek ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.shu.priory.listener;

public interface IFLYNativeListener {
    void onAdFailed(com.shu.priory.config.AdError adError);
    void onAdLoaded(com.shu.priory.conn.NativeDataRef nativeDataRef);
    void onCancel();
    void onConfirm();
    void onDownloading();
}
