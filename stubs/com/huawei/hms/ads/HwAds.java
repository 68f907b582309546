// Stand-in for the Huawei Ads Kit (not served): only the members this app calls, and no ad is ever loaded.
package com.huawei.hms.ads;

public class HwAds {
    public static void init(android.content.Context p0) { }
}
