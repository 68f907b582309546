// Stand-in for the Huawei Ads Kit (not served): only the members this app calls; every ad request answers no fill.
package com.huawei.hms.ads;

public class VideoOperator {
    public int getAspectRatio() { return 0; }
    public boolean hasVideo() { return false; }
}
