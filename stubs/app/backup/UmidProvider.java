// Stand-in for the app's wrapper of the Umeng common SDK (UMConfigure, not served): pre-init and
// init are accepted; no UMID is issued without the SDK, so getUmid() answers "".
package app.backup;

import android.content.Context;

public class UmidProvider {

    public static void preInit(Context context) {
    }

    public static void init(Context context) {
    }

    public static void initDeferred(Context context) {
    }

    public static String getUmid() {
        return "";
    }
}
