package com.drarorix.business.topon.bd;

import android.content.Context;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.baidu.mobads.sdk.api.ExpressResponse;

/**
 * Wraps one Baidu template (express) ad as a TopOn native ad.
 */
public class BdYxMbAd extends CustomNativeAd {
    private Context mContext;
    private ExpressResponse mExpressResponse;

    public BdYxMbAd(Context context, ExpressResponse response) {
        mContext = context;
        mExpressResponse = response;
    }
}
