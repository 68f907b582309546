// Stand-in for the GroMore (Pangle mediation) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMNativeAdAppInfo {
    public void setAppName(String p0) { }
    public void setAuthorName(String p0) { }
    public void setPackageSizeBytes(Object p0) { }
    public void setPermissionsUrl(String p0) { }
    public void setPrivacyAgreement(Object p0) { }
    public void setVersionName(String p0) { }
}
