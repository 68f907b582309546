/*
 * Failure callback shared by the network-specific interstitial callbacks, reporting the error, ad
 * id and cache count.
 */
package com.drarorix.business.interaction;

public interface IGInteractionCallback {

    void onFail(int errorCode, String message, String adId, int cacheTimes);
}
