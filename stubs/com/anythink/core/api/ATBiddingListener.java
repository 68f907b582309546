// Stand-in for the TopOn (AnyThink) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.anythink.core.api;

public class ATBiddingListener {
    public void onC2SBiddingResultWithCache(com.anythink.core.api.ATBiddingResult p0, Object p1) { }
    public void onC2SBiddingResultWithCache(com.anythink.core.api.ATBiddingResult p0, com.anythink.nativead.unitgroup.api.CustomNativeAd p1) { }
}
