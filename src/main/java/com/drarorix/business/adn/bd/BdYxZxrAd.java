package com.drarorix.business.adn.bd;

import android.content.Context;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

/**
 * Wraps one Baidu feed-template ad as a GroMore native ad.
 */
public class BdYxZxrAd extends GMCustomNativeAd {
    private Context mContext;
    private NativeResponse mNativeResponse;
    private GMAdSlotNative mGMAdSlotNative;

    public BdYxZxrAd(Context context, NativeResponse response, GMAdSlotNative gmAdSlotNative) {
        mContext = context;
        mNativeResponse = response;
        mGMAdSlotNative = gmAdSlotNative;
    }
}
