/*
 * Serializable record for one loaded interstitial candidate. It has a slot for each imported ad
 * object type, plus price, priority and display attributes. Every field is public and mutable, and
 * nothing enforces which slots are filled. The constants at the end give six interstitial kinds
 * the numbers 1 to 6.
 */
package com.drarorix.business.interaction.mix;

import android.app.Activity;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.drarorix.business.selfrender.OppoSelfData;
import com.drarorix.business.selfrender.XmSelfData;
import com.huawei.hms.ads.nativead.NativeAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;

import pdd.union.sdk.ad.model.PddAdData;

import java.io.Serializable;

public class MixInteractionStoreEntity implements Serializable {

    /**
     * Starts as an empty string, while the separate type field below starts as null.
     */
    public String adType = "";
    public Activity activity;

    //元素
    public KsVideoPlayConfig ksVideoPlayConfig;
    public ExpressInterstitialAd expressInterstitialAd;
    public NativeResponse bdAdData;
    public OppoSelfData oppoSelfData;
    public TTNativeExpressAd ttNativeExpressAd;
    public TTFeedAd ttFeedAd;
    public KsInterstitialAd ksInterstitialAd;
    public KsNativeAd ksNativeAd;
    public NativeUnifiedADData gdtAdData;
    public UnifiedInterstitialAD unifiedInterstitialAD;
    /**
     * Price and priority are boxed, so they can be null as well as a number, and readers must
     * check for null before unboxing.
     */
    public Float price;
    public Integer priority;
    public PddAdData pddAdvertData;
    public XmSelfData xmSelfData;
    public GMNativeAd gmNativeAd;
    public TTFullScreenVideoAd ttFullScreenVideoAd;
    /**
     * Fully qualified because a different NativeResponse class is already imported.
     */
    public com.vivo.ad.nativead.NativeResponse vivoAdData;
    public UnifiedVivoInterstitialAd vivoInterstitialAd;
    public NativeAd nativeAd;
    public com.anythink.nativead.api.NativeAd topOnNativeAd;

    //属性区域
    public String type;
    public boolean isBottom;
    public boolean expandZxrAdClick;
    public String codeId;
    public float zxrCpOffArea;
    public int zxrStyle;
    /**
     * Boxed like price, so it may be null.
     */
    public Integer currentType;
    public int adDownloadType;

    /**
     * Nothing in this class ties these codes to the type or currentType fields.
     */
    public static final int CSJ_OLD_CP = 1;

    public static final int CSJ_NEW_CP = 2;

    public static final int GDT_CP = 3;

    public static final int KS_CP = 4;

    public static final int BD_CP = 5;

    public static final int VIVO_CP = 6;

}
