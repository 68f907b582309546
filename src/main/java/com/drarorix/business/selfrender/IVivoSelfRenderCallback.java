package com.drarorix.business.selfrender;

import com.vivo.ad.nativead.NativeResponse;

/**
 * vivo self-render result; vivo also reports the click through here.
 */
public interface IVivoSelfRenderCallback {
    void onSuccess(NativeResponse ad);

    void onFail(int code, String msg);

    void onAdClick();
}
