package com.drarorix.business.selfrender;

import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;

/**
 * An OPPO self-render ad: the loader that fetched it and the ad data it returned.
 */
public class OppoSelfData {
    public NativeAdvanceAd nativeAdvanceAd;
    public INativeAdvanceData iNativeAdvanceData;
    // Set from MixInteractionConfig.enableOppoStyleStatics when the ad is loaded for the mix interstitial.
    public boolean enableOppoStyleStatics;
}
