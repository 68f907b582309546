package app.backup;

import android.app.Application;

/**
 * The part of the start-up init that needs the privacy policy agreed: on a start after an earlier
 * agreement the permission wrapper is told again (right after agreeing, PrivacyAgreeInitializer
 * already did it).
 */
public class PrivacyAwareInit {

    public static void init(Application application, boolean fromPrivacy) {
        if (!fromPrivacy) {
            InitHelper.agreePolicyGrantResult(application);
        }
    }
}
