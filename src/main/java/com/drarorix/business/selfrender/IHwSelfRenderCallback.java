package com.drarorix.business.selfrender;

import com.huawei.hms.ads.nativead.NativeAd;

/**
 * Huawei self-render result; Huawei also reports the click through here.
 */
public interface IHwSelfRenderCallback {
    void onSuccess(NativeAd ad);

    void onFail(int code, String msg);

    void onAdClick();
}
