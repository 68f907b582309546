// Stand-in for the Huawei Ads Kit (not served): only the members this app calls, and no ad is ever loaded.
package com.huawei.openalliance.ad.inter;

public class HiAd {
    public Object enableUserInfo(boolean p0) { return null; }
    public static HiAd getInstance(android.content.Context p0) { return new HiAd(); }
    public Object initLog(boolean p0, int p1) { return null; }
}
