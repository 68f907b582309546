/*
 * Records a failed ad load as one analytics event: the failure name, error code, message, ad id
 * and the current time all go into a string map that AnalyticsTracker receives under a single
 * event name.
 */
package app.backup;

import java.util.HashMap;
import java.util.Map;

public class AdLoadFailReporter {

    public static final String AD_LOAD_FAIL_EVENT = "ad_load_fail";

    public static final String AD_ID_KEY = "ad_id";
    public static final String ERR_CODE_KEY = "err_code";
    public static final String ERR_MSG_KEY = "err_msg";
    public static final String HAPPEN_TIME_KEY = "happen_time";
    public static final String FAIL_NAME_KEY = "fail_name";

    public static void reportLoadFail(String failName, int errCode, String errMsg, String adId) {
        Map<String, String> params = new HashMap<>();
        params.put(AD_ID_KEY, adId);
        params.put(ERR_CODE_KEY, String.valueOf(errCode));
        params.put(ERR_MSG_KEY, errMsg);
        // Milliseconds since the epoch, turned into text because every value in the map is a
        // String.
        params.put(HAPPEN_TIME_KEY, String.valueOf(System.currentTimeMillis()));
        params.put(FAIL_NAME_KEY, failName);
        AnalyticsTracker.onEvent(AD_LOAD_FAIL_EVENT, params);
    }
}
