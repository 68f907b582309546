/*
 * Holds a reference to one NativeTempletAd instance.
 */
package com.drarorix.business.helper;

import com.heytap.msp.mobad.api.ad.NativeTempletAd;

public class OppoDataHelper {
    public NativeTempletAd nativeTempletAd;
}
