// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.msdk.api.v2.ad.custom.init;

public class GMCustomAdapterConfiguration {
    public void callInitSuccess() { }
    public String getAdapterSdkVersion() { return null; }
    public String getNetworkSdkVersion() { return null; }
    public void initializeADN(android.content.Context context, com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig gmCustomInitConfig, java.util.Map<String, Object> map) { }
}
