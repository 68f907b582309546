// Stand-in for the Huawei Ads Kit (not served): only the members this app calls; every ad request answers no fill.
package com.huawei.hms.ads;

public class Image {
    public int getScale() { return 0; }
    public android.net.Uri getUri() { return null; }
}
