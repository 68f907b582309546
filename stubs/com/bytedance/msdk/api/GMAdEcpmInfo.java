// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    public String getAdNetworkPlatformName() { return null; }
    public String getAdNetworkRitId() { return null; }
    public String getPreEcpm() { return null; }
}
