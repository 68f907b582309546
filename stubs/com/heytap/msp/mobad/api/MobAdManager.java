// Stand-in for the OPPO (HeyTap) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.heytap.msp.mobad.api;

public class MobAdManager {
    public static MobAdManager getInstance() { return new MobAdManager(); }
    public String getSdkVerName() { return null; }
    public void init(android.app.Application p0, String p1, com.heytap.msp.mobad.api.InitParams p2) { }
}
