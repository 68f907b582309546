// Stand-in for the TopOn (AnyThink) ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.anythink.core.api;

public class ATBiddingListener {
    public void onC2SBiddingResultWithCache(com.anythink.core.api.ATBiddingResult p0, Object p1) { }
    public void onC2SBiddingResultWithCache(com.anythink.core.api.ATBiddingResult p0, com.anythink.nativead.unitgroup.api.CustomNativeAd p1) { }
}
