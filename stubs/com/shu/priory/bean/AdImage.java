// Stand-in for the iFlytek ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.shu.priory.bean;

public class AdImage {
    public int height;
    public String url;
    public int width;
}
