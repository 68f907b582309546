package app.backup;

import android.app.Application;

import com.melvetro.sbookkeeping.interfaces.CalICompleteCallback;

/**
 * Runs what has to happen the moment the privacy policy is agreed (the permission wrapper learns
 * of it), then calls back.
 */
public class PrivacyAgreeInitializer {

    public static void init(Application application, CalICompleteCallback callback) {
        InitHelper.agreePolicyGrantResult(application);
        if (callback != null) {
            callback.onComplete();
        }
    }
}
