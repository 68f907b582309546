// Stand-in for the Kuaishou ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.kwad.sdk.api;

public class KsAdSDK {
    public static KsLoadManager getLoadManager() { return new KsLoadManager(); }
    public static String getSDKVersion() { return null; }
    public static void init(android.app.Application p0, com.kwad.sdk.api.SdkConfig p1) { }
}
