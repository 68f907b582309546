/*
 * Maps the device's reported brand to one of six per-brand configurations, and each configuration
 * supplies an ordered list of string keys. getConfigure reads Build.BRAND and asks each constant
 * in a fixed sequence whether it accepts that brand. The check is a case-insensitive comparison of
 * the whole string that also tolerates null. Brands that no constant accepts get the ONEPLUS
 * configuration. Callers then call getAppStabilityList on the returned constant, which builds a
 * fresh list each time, so no state is shared between calls.
 */
package com.lanlelin.stability.main.brand;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 具体机型：
 * <ul>
 *     <li>华为，已支持；</li>
 *     <li>oppo, 已支持；</li>
 *     <li>vivo, 已支持；</li>
 *     <li>mi/小米，已支持；</li>
 *     <li>oneplus,已支持；</li>
 *     <li>meizu,已支持；</li>
 * </ul>
 */
public enum AppStabilityConfigure {
    /**
     * Accepts "huawei" or "honor" in any letter case, so "HONOR" matches. A value such as
     * "honor-x" does not match, because the comparison covers the whole string rather than a
     * prefix.
     */
    HUAWEI() {
        @Override
        public boolean equalBrand(String brand) {
            return ignoreCaseEquals(brand, "huawei") || ignoreCaseEquals(brand, "honor");
        }

        @Override
        public List<String> getAppStabilityList() {
            // A new ArrayList is built on every call, so a caller that adds or removes entries
            // changes only its own copy. Entries come back in the order they are added here, and
            // the same pattern holds for every constant below.
            List<String> recordList = new ArrayList<>();
            recordList.add("app_stability_battery_optimizer");
            recordList.add("app_stability_auto_run");
            recordList.add("app_stability_background_run");
            recordList.add("app_stability_background");
            recordList.add("app_stability_notification");
            recordList.add("app_stability_notice_lock");
            recordList.add("app_stability_notice_light");
            recordList.add("app_stability_notice_sleep_link");
            recordList.add("app_stability_notice_good");
            return recordList;
        }
    },
    XIAOMI() {
        @Override
        public boolean equalBrand(String brand) {
            // "mi" is matched exactly, so "MI" selects XIAOMI, while any longer brand that merely
            // starts with those letters does not.
            return ignoreCaseEquals(brand, "Xiaomi") || ignoreCaseEquals(brand, "Redmi") || ignoreCaseEquals(brand, "mi");
        }

        @Override
        public List<String> getAppStabilityList() {
            List<String> recordList = new ArrayList<>();
            recordList.add("app_stability_battery_optimizer");
            recordList.add("app_stability_auto_run");
            recordList.add("app_stability_background_dialog");
            recordList.add("app_stability_background_run");
            recordList.add("app_stability_background");
            recordList.add("app_stability_notice_opt_permission");
            recordList.add("app_stability_notice_battery_strategy");
            recordList.add("app_stability_notification");
            recordList.add("app_stability_notice_lock");
            recordList.add("app_stability_notice_light");
            recordList.add("app_stability_notice_good");
            return recordList;
        }
    },
    OPPO() {
        @Override
        public boolean equalBrand(String brand) {
            return ignoreCaseEquals(brand, "oppo");
        }

        @Override
        public List<String> getAppStabilityList() {
            List<String> recordList = new ArrayList<>();
            recordList.add("app_stability_battery_optimizer");
            recordList.add("app_stability_auto_run");
            recordList.add("app_stability_background_run");
            recordList.add("app_stability_background");
            recordList.add("app_stability_notification");
            recordList.add("app_stability_notice_lock");
            recordList.add("app_stability_notice_light");
            recordList.add("app_stability_notice_good");
            return recordList;
        }
    },
    VIVO() {
        @Override
        public boolean equalBrand(String brand) {
            return ignoreCaseEquals(brand, "vivo");
        }

        @Override
        public List<String> getAppStabilityList() {
            // Unlike the HUAWEI, XIAOMI and OPPO lists, this one has no auto-run key. The
            // notice-permission key takes the second position instead.
            List<String> recordList = new ArrayList<>();
            recordList.add("app_stability_battery_optimizer");
            recordList.add("app_stability_notice_opt_permission");
            recordList.add("app_stability_background_run");
            recordList.add("app_stability_background");
            recordList.add("app_stability_notification");
            recordList.add("app_stability_notice_lock");
            recordList.add("app_stability_notice_light");
            recordList.add("app_stability_notice_good");
            return recordList;
        }
    },
    ONEPLUS() {
        @Override
        public boolean equalBrand(String brand) {
            return ignoreCaseEquals(brand, "oneplus");
        }

        @Override
        public List<String> getAppStabilityList() {
            // The notification_ai and sleep_net keys appear only in this list and the MEIZU list.
            // Those two lists hold the same eight keys in the same order, so ONEPLUS and MEIZU
            // devices get identical results.
            List<String> recordList = new ArrayList<>();
            recordList.add("app_stability_battery_optimizer");
            recordList.add("app_stability_notification_ai");
            recordList.add("app_stability_sleep_net");
            recordList.add("app_stability_auto_run");
            recordList.add("app_stability_background");
            recordList.add("app_stability_background_run");
            recordList.add("app_stability_background_dialog");
            recordList.add("app_stability_notice_good");
            return recordList;
        }
    },
    MEIZU() {
        @Override
        public boolean equalBrand(String brand) {
            return ignoreCaseEquals(brand, "Meizu");
        }

        @Override
        public List<String> getAppStabilityList() {
            List<String> recordList = new ArrayList<>();
            recordList.add("app_stability_battery_optimizer");
            recordList.add("app_stability_notification_ai");
            recordList.add("app_stability_sleep_net");
            recordList.add("app_stability_auto_run");
            recordList.add("app_stability_background");
            recordList.add("app_stability_background_run");
            recordList.add("app_stability_background_dialog");
            recordList.add("app_stability_notice_good");
            return recordList;
        }
    };

    /**
     * Each constant returns true only for its own brand names. No string is accepted by two
     * constants, so at most one constant matches any brand.
     */
    public abstract boolean equalBrand(String brand);

    /**
     * Returns a newly built list of keys in a fixed per-brand order. For all six constants the
     * list is non-null and holds between eight and eleven entries.
     */
    public abstract List<String> getAppStabilityList();

    public static AppStabilityConfigure getConfigure() {
        // Build.BRAND is read again on each call rather than cached.
        String brand = Build.BRAND;
        // The accepted brand sets do not overlap, so the order of these checks never changes which
        // constant is returned. A null brand matches none of them and falls through to the
        // default.
        if (HUAWEI.equalBrand(brand)) {
            return HUAWEI;
        } else if (OPPO.equalBrand(brand)) {
            return OPPO;
        } else if (VIVO.equalBrand(brand)) {
            return VIVO;
        } else if (XIAOMI.equalBrand(brand)) {
            return XIAOMI;
        } else if (ONEPLUS.equalBrand(brand)) {
            return ONEPLUS;
        } else if (MEIZU.equalBrand(brand)) {
            return MEIZU;
        }
        // unknown brands fall back to the ONEPLUS configuration
        return ONEPLUS;
    }

    private static boolean ignoreCaseEquals(String src, String target) {
        // A null src equals only a null target. Every target passed here is a non-null literal, so
        // a null brand yields false rather than throwing.
        return src == null ? target == null : src.equalsIgnoreCase(target);
    }
}
