/*
 * Holds a reference to one unified interstitial ad instance.
 */
package com.drarorix.business.helper;

import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;

public class VivoDataStore {
    public UnifiedVivoInterstitialAd unifiedVivoInterstitialAd;
}
