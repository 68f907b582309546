// Stand-in for the Xiaomi mimo ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.miui.zeus.mimo.sdk;

public class MimoSdk {
    public static void init(android.content.Context p0) { }
    public static void setDebugOn(boolean p0) { }
}
