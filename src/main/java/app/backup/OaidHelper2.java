/*
 * Keeps the device OAID and related ids in static fields, loaded lazily from preferences and
 * written back on change. getOaid returns the stored OAID, or else falls back to the self-reported
 * id, where the marker "UN" redirects to the um id. checkNeedReset decides once per process, under
 * lock, whether the id should be fetched again. normalizeOaid and resolveHonorOaid tidy values
 * before they are stored with setOaid.
 */
package app.backup;

import android.text.TextUtils;

public class OaidHelper2 {

    /**
     * Only checkNeedReset holds this lock; getOaid synchronizes on the class object instead.
     */
    public static final Object lock = new Object();

    /**
     * Null means preferences have not been read yet; empty means they were read and held nothing.
     */
    public static String oaid;

    public static String selfOaid;

    /**
     * Null until the first checkNeedReset call, then that answer is returned for the rest of the
     * process.
     */
    public static Boolean needReset;

    public static String umOaid;

    public static int resetCount;

    // Honor 设备获取到的 OAID
    public static volatile String hOaid;

    /**
     * Returns true when no OAID is known, or when a reset is requested and the persisted flag is
     * still unset. The flag is then written, so a later process answers false. Example: a stored
     * id, true passed, and no flag gives true and sets the flag.
     */
    public static boolean checkNeedReset(boolean needResetHmsOaid) {
        synchronized (lock) {
            boolean result;
            if (OaidHelper2.needReset != null) {
                result = OaidHelper2.needReset;
            } else {
                if (!TextUtils.isEmpty(getOaid())) {
                    if (needResetHmsOaid) {
                        StaticsLogger.debug("StaticsOAIDClient", "当前OAID不为空且需要重置");
                        //记录是否有过设置tag，避免反复重置
                        boolean hasResetTag = PrefsManager.getInstance().prefs.getBoolean("statics_clear_hms_oaid", false);
                        if (!hasResetTag) {
                            StaticsLogger.debug("StaticsOAIDClient", "当前OAID需要重置");
                            PrefsManager.getInstance().prefs.edit().putBoolean("statics_clear_hms_oaid", true).apply();
                            result = true;
                        } else {
                            StaticsLogger.debug("StaticsOAIDClient", "当前OAID需要重置但已经重置过");
                            result = false;
                        }
                    } else {
                        StaticsLogger.debug("StaticsOAIDClient", "当前OAID不为空且不需要重置");
                        result = false;
                    }
                } else {
                    StaticsLogger.debug("StaticsOAIDClient", "当前OAID为空，继续获取");
                    result = true;
                }
                OaidHelper2.needReset = result;
            }
            return result;
        }
    }


    /**
     * Blank input is ignored, so a known id is never overwritten with empty.
     */
    public static void setOaid(String oaid) {
        if (!TextUtils.isEmpty(oaid)) {
            OaidHelper2.oaid = oaid;
            PrefsManager.getInstance().prefs.edit().putString("oaid_key", OaidHelper2.oaid).apply();
        }
    }

    public static String getOaid() {
        if (OaidHelper2.oaid == null) {
            OaidHelper2.oaid = PrefsManager.getInstance().prefs.getString("oaid_key", "");
        }
        if (TextUtils.isEmpty(OaidHelper2.oaid)) {
            if (selfOaid == null) {
                selfOaid = PrefsManager.getInstance().prefs.getString("self_oaid_key", "");
            }
            String tempId = selfOaid;
            // "UN" is the marker setSelfOaid stores for an empty self id.
            if (TextUtils.equals(tempId, "UN")) {
                tempId = getUmOaid();
            }

            synchronized (OaidHelper2.class) {
                StaticsLogger.debug("StaticsOAIDClient", "saveOAID:" + tempId);
                // Nothing is saved for an empty value or "UN", so oaid stays "" and the fallback
                // runs again on the next call.
                if (TextUtils.isEmpty(tempId)) {
                    StaticsLogger.debug("StaticsOAIDClient", "saveOAID isEmpty");

                } else if (TextUtils.equals(tempId, "UN")) {
                    StaticsLogger.debug("StaticsOAIDClient", "saveOAID UN");
                } else {
                    OaidHelper2.oaid = tempId;
                    PrefsManager.getInstance().prefs.edit().putString("oaid_key", OaidHelper2.oaid).apply();
                }
            }
        }
        return OaidHelper2.oaid;
    }

    public static String getUmOaid() {
        if (umOaid == null) {
            umOaid = PrefsManager.getInstance().prefs.getString("um_oaid_key", "");
        }
        return umOaid;
    }

    /**
     * A non-empty input is returned as given. An empty one yields hOaid when the logger check
     * passes, and "" otherwise. hOaid is also persisted when isOtherPolicy is set.
     */
    public static String resolveHonorOaid(String oaid, boolean isOtherPolicy) {
        String tempOaid = "";
        if (TextUtils.isEmpty(oaid)) {
            if (StaticsLogger.isEnabled()) {
                StaticsLogger.debug("StaticsOAIDClient", "hOaid:" + hOaid);
                if (!TextUtils.isEmpty(hOaid) && isOtherPolicy) {
                    StaticsLogger.debug("StaticsOAIDClient", "更新已存在的OAID honor");
                    setOaid(hOaid);
                }
                tempOaid = hOaid;
            }
        } else {
            tempOaid = oaid;
        }
        return tempOaid;
    }

    /**
     * Null, empty and all-zero ids become "", e.g. "0000-0000" strips to "00000000" and matches. A
     * dash-only id strips to "", fails the one-or-more match and is returned unchanged.
     */
    public static String normalizeOaid(String oaid) {
        String tempOaid = oaid;
        if (tempOaid != null && !TextUtils.isEmpty(tempOaid) && !tempOaid.replaceAll("-", "").matches("^[0]+$")) {
            tempOaid = oaid;
        } else {
            tempOaid = "";
        }
        return tempOaid;
    }


    public static void setSelfOaid(String id) {
        StaticsLogger.debug("StaticsOAIDClient", "saveSelfOAID:" + id);
        // An empty id is stored as "UN", which getOaid later redirects to the um id.
        selfOaid = TextUtils.isEmpty(id) ? "UN" : id;
        PrefsManager.getInstance().prefs.edit().putString("self_oaid_key", selfOaid).apply();
    }

}
