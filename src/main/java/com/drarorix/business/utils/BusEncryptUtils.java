/*
 * Wraps the tool class with the same empty-input checks. Here decrypt reports empty input or a
 * thrown error as null instead of an empty array, but a failed decryption inside the tool still
 * comes back as an empty array.
 */
package com.drarorix.business.utils;

import android.text.TextUtils;

public class BusEncryptUtils {

    public static String encrypt(String key, String context) {
        if (TextUtils.isEmpty(context)) {
            return "";
        }

        try {
            return BusEncryptTools.encrypt(key, context);
        } catch (Exception e) {
            return "";
        }
    }

    public static byte[] decrypt(String key, String context) {
        if (TextUtils.isEmpty(context) || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            return BusEncryptTools.decrypt(key, context);
        } catch (Exception e) {
            return null;
        }
    }
}
