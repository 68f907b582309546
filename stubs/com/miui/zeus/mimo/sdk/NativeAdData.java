// Stand-in for the Xiaomi mimo ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.miui.zeus.mimo.sdk;

public class NativeAdData {
    public String getAdMark() { return null; }
    public int getAdStyle() { return 0; }
    public int getAdType() { return 0; }
    public String getDesc() { return null; }
    public String getIconUrl() { return null; }
    public java.util.List<String> getImageList() { return null; }
    public String getTitle() { return null; }
    public String getVideoUrl() { return null; }
}
