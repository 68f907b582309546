// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.msdk.api.v2;

public class GMPrivacyConfig {
    public boolean appList() { return false; }
    public String getAndroidId() { return null; }
    public java.util.List<String> getAppList() { return null; }
    public String getDevImei() { return null; }
    public java.util.List<String> getDevImeis() { return null; }
    public String getDevOaid() { return null; }
    public android.location.Location getLocation() { return null; }
    public String getMacAddress() { return null; }
    public com.bytedance.msdk.api.v2.GMLocation getTTLocation() { return null; }
    public boolean isCanUseAndroidId() { return false; }
    public boolean isCanUseLocation() { return false; }
    public boolean isCanUseMacAddress() { return false; }
    public boolean isCanUseOaid() { return false; }
    public boolean isCanUsePhoneState() { return false; }
    public boolean isCanUseWifiState() { return false; }
    public boolean isCanUseWriteExternal() { return false; }
    public boolean isLimitPersonalAds() { return false; }
    public boolean isProgrammaticRecommend() { return false; }
}
