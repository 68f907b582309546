// Stand-in for the Huawei Ads Kit (not served): only the members this app calls; every ad request answers no fill.
package com.huawei.hms.ads;

public class HwAds {
    public static void init(android.content.Context p0) { }
}
