// Stand-in for the TopOn (AnyThink) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.anythink.core.api;

public class ATSDK {
    public static void addCustomAdapterConfig(String p0, com.anythink.core.api.ATCustomAdapterConfig p1) { }
    public static void init(android.app.Application p0, String p1, String p2) { }
    public static void setChannel(String p0) { }
    public static void setNetworkLogDebug(boolean p0) { }
}
