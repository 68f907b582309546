package app.backup;

import android.os.Build;

import com.lanlelin.stability.main.brand.AppStabilityConfigure;

/** The phone's brand (Build.BRAND, as the stability guide's brand list matches it). */
public class RomDetector {

    public static boolean isHuawei() {
        return AppStabilityConfigure.HUAWEI.equalBrand(Build.BRAND);
    }

    public static boolean isOppo() {
        return AppStabilityConfigure.OPPO.equalBrand(Build.BRAND);
    }

    public static boolean isVivo() {
        return AppStabilityConfigure.VIVO.equalBrand(Build.BRAND);
    }

    public static boolean isXiaomi() {
        return AppStabilityConfigure.XIAOMI.equalBrand(Build.BRAND);
    }

    public static boolean isMeizu() {
        return AppStabilityConfigure.MEIZU.equalBrand(Build.BRAND);
    }

    /** The web guide pages are used only when their addresses were configured. */
    public static boolean isH5Enabled() {
        return StabilityEnv.h5PageUrls != null;
    }

    /** The brand the web guide pages are asked for. */
    public static String getMode() {
        return AppStabilityConfigure.getConfigure().name().toLowerCase();
    }
}
