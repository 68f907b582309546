/*
 * Adds a success path with the loaded Baidu interstitial and the updated cache count.
 */
package com.drarorix.business.interaction;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;

public interface IGBDInteractionCallback extends IGInteractionCallback {

    void onSuccess(ExpressInterstitialAd expressInterstitialAd, int newCacheTimes);
}
