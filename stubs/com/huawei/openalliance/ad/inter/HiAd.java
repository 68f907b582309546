// Stand-in for the Huawei Ads Kit (not served): only the members this app calls, and no ad is ever loaded.
package com.huawei.openalliance.ad.inter;

public class HiAd {
    public void enableUserInfo(boolean p0) { }
    public static HiAd getInstance(android.content.Context p0) { return new HiAd(); }
    public void initLog(boolean p0, int p1) { }
}
