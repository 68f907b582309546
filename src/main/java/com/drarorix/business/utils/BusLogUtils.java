/*
 * Forwards messages to Android Log only while the SDK's debug flag is set; otherwise every call
 * does nothing. It logs under a fixed tag, a second fixed tag for ig, or a tag the caller gives.
 */
package com.drarorix.business.utils;

import android.util.Log;

import com.drarorix.business.BusinessSdk;

public class BusLogUtils {

    private static final String G_TAG = "g_bus_log";
    private static final String TAG = "bus_log";

    public static void e(String s) {
        if (BusinessSdk.debug) {
            Log.e(TAG, s);
        }
    }

    public static void i(String s) {
        if (BusinessSdk.debug) {
            Log.i(TAG, s);
        }
    }

    public static void ig(String s) {
        if (BusinessSdk.debug) {
            Log.i(G_TAG, s);
        }
    }

    public static void i(String tag, String s) {
        if (BusinessSdk.debug) {
            Log.i(tag, s);
        }
    }

}
