/*
 * Mutable holder that lets a load listener reach its NativeAdvanceAd.
 */
package com.drarorix.business.adn.oppo;

import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;

public class OppoCustomData {
    public NativeAdvanceAd nativeAdvanceAd;

}
