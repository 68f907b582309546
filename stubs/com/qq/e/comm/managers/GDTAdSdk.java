// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.qq.e.comm.managers;

public class GDTAdSdk {
    public static void init(android.app.Application p0, String p1) { }
}
