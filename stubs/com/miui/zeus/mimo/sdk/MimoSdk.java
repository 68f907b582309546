// Stand-in for the Xiaomi mimo ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.miui.zeus.mimo.sdk;

public class MimoSdk {
    public static void init(android.content.Context p0) { }
    public static void setDebugOn(boolean p0) { }
}
