// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.msdk.api.v2;

public class GMMediationAdSdk {
    public static boolean configLoadSuccess() { return true; }
    public static void initialize(android.content.Context p0, com.bytedance.msdk.api.v2.GMAdConfig p1) { }
    public static void registerConfigCallback(com.bytedance.msdk.api.v2.GMSettingConfigCallback p0) { }
    public static void unregisterConfigCallback(com.bytedance.msdk.api.v2.GMSettingConfigCallback p0) { }
}
