/*
 * Reports a Baidu bidding interstitial load, passing the cpm string on success and on failure.
 */
package com.drarorix.business.interaction;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;

public interface IBiddingBDInteractionCallback {
    void onSuccess(ExpressInterstitialAd expressInterstitialAd, String cpm);

    void onFail(int errorCode, String message, String cpm);
}
