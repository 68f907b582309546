package app.backup;

/**
 * The app facts the data center sends with its records: version and channel, each with the one
 * seen at install and the one before the current (DataCenterSdk.init fills them).
 */
public class AppInfo {
    public static String versionName = "";
    public static String installVersion = "";
    public static String preVersion = "";
    public static String installChannel = "";
    public static String preChannel = "";
}
