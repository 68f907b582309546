// Stand-in for the Baidu Mobads ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.baidu.mobads.sdk.api;

public class AdSettings {
    public static String getSDKVersion() { return null; }
}
