// Stand-in for the Huawei Ads Kit (not served): only the members this app calls; every ad request answers no fill.
package com.huawei.openalliance.ad.inter;

public class HiAd {
    public void enableUserInfo(boolean p0) { }
    public static HiAd getInstance(android.content.Context p0) { return new HiAd(); }
    public void initLog(boolean p0, int p1) { }
}
