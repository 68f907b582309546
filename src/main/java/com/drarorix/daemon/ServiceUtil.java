package com.drarorix.daemon;

import android.content.Context;
import android.content.Intent;

/** Starts a keep-alive service; a failure (e.g. a background start refused) is only logged. */
public class ServiceUtil {

    public static void startService(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (Exception e) {
            Utils.logger("dd", "startService failed: " + e);
        }
    }
}
