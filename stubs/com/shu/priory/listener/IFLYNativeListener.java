// Stand-in for the iFlytek ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.shu.priory.listener;

public interface IFLYNativeListener {
    void onAdFailed(com.shu.priory.config.AdError adError);
    void onAdLoaded(com.shu.priory.conn.NativeDataRef nativeDataRef);
    void onCancel();
    void onConfirm();
    void onDownloading();
}
