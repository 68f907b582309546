/*
 * Classifies the device by matching the lower-cased Build.BRAND against fixed brand substrings.
 * Each check reads the brand again and uses contains, so any brand string that holds a listed
 * substring also matches.
 */
package com.drarorix.business.utils;

import android.os.Build;

public class BusBrandUtils {


    public static boolean isHuawei() {
        // Lower-casing first makes the match ignore case, since the literals are all lower case.
        String brand = Build.BRAND.toLowerCase();
        return brand.contains("huawei") || brand.contains("honor");
    }


    public static boolean isOppo() {
        String brand = Build.BRAND.toLowerCase();
        return brand.contains("oppo") || brand.contains("realme") || brand.contains("oneplus");
    }

    public static boolean isVivo() {
        String brand = Build.BRAND.toLowerCase();
        return brand.contains("vivo");
    }


    public static boolean isXiaoMi() {
        String brand = Build.BRAND.toLowerCase();
        return brand.contains("xiaomi") || brand.contains("redmi");
    }

}
