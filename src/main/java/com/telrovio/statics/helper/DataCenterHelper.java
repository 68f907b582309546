/*
 * Reads the saved server_launch_time value, passing -1 as the fallback default.
 */
package com.telrovio.statics.helper;

import app.backup.PreferenceStore;

public class DataCenterHelper {
    public static long getFirstLaunchTime() {
        return PreferenceStore.getDefault().getLong("server_launch_time", -1);
    }
}
