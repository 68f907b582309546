// Stand-in for the Baidu Mobads ad SDK (not served): only the members this app calls; every ad request answers no fill.
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    public static void setPermissionAppList(boolean p0) { }
    public static void setPermissionLocation(boolean p0) { }
    public static void setPermissionReadDeviceID(boolean p0) { }
    public static void setPermissionStorage(boolean p0) { }
}
