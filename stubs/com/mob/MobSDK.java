// Stand-in for the MobTech SDK (com.mob, not served): the app only initialises it and reports the
// user's privacy-policy answer; both are recorded and nothing else happens.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context sContext;
    private static boolean sPolicyGranted;

    public static void init(Context context) {
        sContext = context;
    }

    public static void submitPolicyGrantResult(boolean granted) {
        sPolicyGranted = granted;
    }
}
