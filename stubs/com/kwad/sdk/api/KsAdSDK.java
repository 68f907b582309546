// Stand-in for the Kuaishou ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.kwad.sdk.api;

public class KsAdSDK {
    public static com.kwad.sdk.api.KsLoadManager getLoadManager() { return null; }
    public static String getSDKVersion() { return null; }
    public static Object init(android.app.Application p0, com.kwad.sdk.api.SdkConfig p1) { return null; }
}
