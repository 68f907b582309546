// Stand-in for the Huawei Ads Kit (not served): only the members this app calls, and no ad is ever loaded.
package com.huawei.hms.ads;

public class VideoOperator {
    public int getAspectRatio() { return 0; }
    public boolean hasVideo() { return false; }
}
