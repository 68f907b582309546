package app.backup;

import android.util.Log;

/** Logging of the statistics module (debug builds only) and the vendor OAIDs it stored. */
public class StaticsUtils {
    public static boolean debug;

    public static void log(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static String getHuaweiOAID() {
        return PreferenceStore.getDefault().getString("huawei_oaid_key", "");
    }

    public static String getHonorOAID() {
        return PreferenceStore.getDefault().getString("honor_oaid_key", "");
    }
}
