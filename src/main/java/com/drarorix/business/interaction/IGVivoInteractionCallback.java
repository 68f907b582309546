/*
 * Adds a success path with the loaded vivo interstitial and the updated cache count.
 */
package com.drarorix.business.interaction;

import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;

public interface IGVivoInteractionCallback extends IGInteractionCallback {

    void onSuccess(UnifiedVivoInterstitialAd unifiedVivoInterstitialAd, int newCacheTimes);
}
