// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.qq.e.comm.pi;

public class AdData {
    public int getAdPatternType() { return 0; }
    public String getDesc() { return null; }
    public String getTitle() { return null; }
}
