// Stand-in for the iFlytek ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.shu.priory.bean;

public class AdImage {
    public int height;
    public String url;
    public int width;
}
