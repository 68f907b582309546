package com.drarorix.business.adn.bd;

import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

/**
 * Wraps one Baidu template (express) ad as a GroMore native ad.
 */
public class BdYxMbAd extends GMCustomNativeAd {
    private Context mContext;
    private ExpressResponse mExpressResponse;
    private GMAdSlotNative mGMAdSlotNative;

    public BdYxMbAd(Context context, ExpressResponse response, GMAdSlotNative gmAdSlotNative) {
        mContext = context;
        mExpressResponse = response;
        mGMAdSlotNative = gmAdSlotNative;
    }
}
