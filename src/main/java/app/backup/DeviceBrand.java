/*
 * Reports which maker family the device belongs to by substring checks on the lowercased
 * Build.BRAND, so each family also covers the sub-brands listed with it.
 */
package app.backup;

import android.os.Build;

public class DeviceBrand {

    public static boolean isXiaomiFamily() {
        // Substring matching means any brand text containing one of the listed words counts.
        String brand = Build.BRAND.toLowerCase();
        return brand.contains("xiaomi") || brand.contains("redmi");
    }

    public static boolean isHuaweiFamily() {
        String brand = Build.BRAND.toLowerCase();
        return brand.contains("huawei") || brand.contains("honor");
    }

    public static boolean isOppoFamily() {
        String brand = Build.BRAND.toLowerCase();
        return brand.contains("oppo") || brand.contains("realme") || brand.contains("oneplus");
    }

    public static boolean isVivoFamily() {
        String brand = Build.BRAND.toLowerCase();
        return brand.contains("vivo");
    }

}
