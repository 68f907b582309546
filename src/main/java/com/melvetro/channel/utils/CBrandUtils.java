/*
 * Static checks of the device vendor using Build.BRAND, Build.MANUFACTURER or system properties
 * read through PropUtils.get with a fallback value. Brand checks usually lowercase the brand and
 * test substrings, so a brand such as "Redmi Note" still matches. Manufacturer checks need an
 * exact match, ignoring case. Some checks try the manufacturer first and fall back to a property.
 */
package com.melvetro.channel.utils;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import sdk.channel.internal.core.data.common.PropUtils;

@Keep
public class CBrandUtils {
    private static final String PLATFORM_VERSION = "hw_sc.build.platform.version";
    private static final String VERSION_EMUI = "ro.build.version.emui";

    public static boolean isASUS() {
        return Build.MANUFACTURER.equalsIgnoreCase("ASUS");
    }

    public static boolean isFreeme() {
        if(Build.MANUFACTURER.equalsIgnoreCase("FREEMEOS")) {
            return true;
        }

        // Read only when the manufacturer didn't match. With the default "", a missing property
        // gives false.
        String freemeOS = PropUtils.get("ro.build.freeme.label", "");

        return !TextUtils.isEmpty(freemeOS)
                && freemeOS.toUpperCase().equals("FREEMEOS");
    }

    public static boolean isHonor() {
        return Build.BRAND.toLowerCase().contains("honor");
    }

    public static boolean isHuawei() {
        String brand = Build.BRAND.toLowerCase();
        // Matches "huawei" anywhere in the lowercased brand, or the whole brand equal to the
        // Chinese name.
        return brand.contains("huawei") || brand.equalsIgnoreCase("华为");
    }

    public static boolean isHwManufacturer() {
        return Build.MANUFACTURER.toLowerCase().contains("huawei");
    }

    public static boolean isHwOs() {
        boolean isHwRom;
        try {
            String emuiVerStr = PropUtils.get(VERSION_EMUI, "");
            String zteSystut = PropUtils.get(PLATFORM_VERSION, "");
            // True if either property has any value, and false only when both are missing or
            // empty.
            if (TextUtils.isEmpty(emuiVerStr) && TextUtils.isEmpty(zteSystut)) {
                isHwRom = false;
            } else {
                isHwRom = true;
            }

            return isHwRom;
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
    }

    public static boolean isLenovo() {
        String brand = Build.BRAND;
        return brand.equalsIgnoreCase("lenovo") || brand.equalsIgnoreCase("zuk");
    }

    public static boolean isMeiZu() {
        String brand = Build.BRAND;

        return brand.equalsIgnoreCase("meizu") || brand.equalsIgnoreCase("mblu");
    }

    public static boolean isMotolora() {
        return Build.MANUFACTURER.equalsIgnoreCase("MOTOROLA");
    }

    public static boolean isNubia() {
        return Build.BRAND.equalsIgnoreCase("nubia");
    }

    public static boolean isOppo() {
        String brand = Build.BRAND.toLowerCase();
        // Substring tests on the lowercased brand, so "OnePlus" becomes "oneplus" and matches.
        return brand.contains("oppo") || brand.contains("realme") || brand.contains("oneplus");
    }

    public static boolean isSAMSUNG() {
        return Build.MANUFACTURER.equalsIgnoreCase("SAMSUNG");
    }

    public static boolean isSSUI() {
        if(Build.MANUFACTURER.equalsIgnoreCase("SSUI")) {
            return true;
        }

        // The default is "unknown", so a missing property fails the case-insensitive "UNKNOWN"
        // test and gives false.
        String SSUIProduct = PropUtils.get("ro.ssui.product", "unknown");

        return !TextUtils.isEmpty(SSUIProduct) && !SSUIProduct.equalsIgnoreCase("UNKNOWN");
    }

    public static boolean isVivo() {
        return Build.BRAND.toLowerCase().contains("vivo");
    }

    public static boolean isXiaoMi() {
        String brand = Build.BRAND.toLowerCase();

        // "xiaomi" and "redmi" may appear anywhere in the brand, while "meitu", the Chinese name
        // and "blackshark" must match the whole brand.
        return brand.contains("xiaomi")
                || brand.contains("redmi")
                || brand.equalsIgnoreCase("meitu")
                || brand.equalsIgnoreCase("小米")
                || brand.equalsIgnoreCase("blackshark");
    }

    public static boolean isZTE() {
        return Build.MANUFACTURER.equalsIgnoreCase("ZTE");
    }
}
