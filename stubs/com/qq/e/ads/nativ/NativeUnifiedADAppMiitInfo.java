// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls, and no ad is ever loaded.
package com.qq.e.ads.nativ;

public class NativeUnifiedADAppMiitInfo {
    public Object getAppName() { return null; }
    public Object getAuthorName() { return null; }
    public Object getPackageSizeBytes() { return null; }
    public Object getPermissionsUrl() { return null; }
    public Object getPrivacyAgreement() { return null; }
    public Object getVersionName() { return null; }
}
