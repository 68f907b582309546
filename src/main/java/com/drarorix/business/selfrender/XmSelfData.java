package com.drarorix.business.selfrender;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;

/**
 * A Xiaomi self-render ad: the loader that fetched it and the ad data it returned.
 */
public class XmSelfData {
    public NativeAd nativeAd;
    public NativeAdData nativeAdData;
}
