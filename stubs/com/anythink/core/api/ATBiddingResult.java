// Stand-in for the TopOn (AnyThink) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.anythink.core.api;

public class ATBiddingResult {
    public static ATBiddingResult success(double p0, String p1, Object p2, Object p3) { return new ATBiddingResult(); }
    public static ATBiddingResult fail(String p0) { return new ATBiddingResult(); }
}
