// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = 803;
    public static final int FULL_WIDTH = 649;
    public ADSize(int p0, int p1) { }
}
