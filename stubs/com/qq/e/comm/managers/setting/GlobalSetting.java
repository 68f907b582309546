// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static void setAgreePrivacyStrategy(boolean p0) { }
    public static void setAgreeReadAndroidId(boolean p0) { }
    public static void setAgreeReadDeviceId(boolean p0) { }
    public static void setChannel(int p0) { }
    public static void setEnableCollectAppInstallStatus(boolean p0) { }
    public static void setPersonalizedState(int p0) { }
}
