// Stand-in for the app's start-up of the Umeng statistics SDK (UMConfigure / MobclickAgent, not
// served): the init is accepted and nothing is collected or sent.
package app.backup;

import android.content.Context;

public class AppConfigLoader {

    public static void initStatistics(Context context) {
    }
}
