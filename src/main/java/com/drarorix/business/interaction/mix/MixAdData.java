/*
 * Serializable holder with one public field per native ad object type from the imported ad
 * libraries. Nothing in the class limits which fields are set, so readers must check each field
 * for null before using it.
 */
package com.drarorix.business.interaction.mix;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.drarorix.business.selfrender.OppoSelfData;
import com.drarorix.business.selfrender.XmSelfData;
import com.huawei.hms.ads.nativead.NativeAd;
import com.kwad.sdk.api.KsNativeAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import pdd.union.sdk.ad.model.PddAdData;

import java.io.Serializable;

public class MixAdData implements Serializable {

    public NativeUnifiedADData gdtAdData;

    public TTFeedAd ttFeedAd;

    public KsNativeAd ksNativeAd;

    public PddAdData pddAdData;

    public GMNativeAd gmNativeAd;

    public NativeResponse bdAdData;

    public NativeAd nativeAd;

    public XmSelfData xmSelfData;

    /**
     * Fully qualified because a different NativeResponse class is already imported.
     */
    public com.vivo.ad.nativead.NativeResponse vivoNativeResponse;

    public OppoSelfData oppoSelfData;

    /**
     * Fully qualified because a different NativeAd class is already imported.
     */
    public com.anythink.nativead.api.NativeAd topOnNativeAd;

}
