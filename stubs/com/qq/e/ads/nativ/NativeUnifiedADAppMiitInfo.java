// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.qq.e.ads.nativ;

public class NativeUnifiedADAppMiitInfo {
    public String getAppName() { return null; }
    public String getAuthorName() { return null; }
    public String getPackageSizeBytes() { return null; }
    public String getPermissionsUrl() { return null; }
    public String getPrivacyAgreement() { return null; }
    public String getVersionName() { return null; }
}
