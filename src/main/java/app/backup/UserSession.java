package app.backup;

import com.drarorix.feedback.FeedbackConfig;

/**
 * Who talks to the feedback server: the product id and user id the host app set in
 * FeedbackConfig, and the key of the encrypted "post" field (the app's server key). The app sets
 * no other domain and records no location, so those stay empty.
 */
public class UserSession {
    private static final UserSession INSTANCE = new UserSession();

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return FeedbackConfig.getInstance().getProductId();
    }

    /** "" before the host app set a user id. */
    public String getUid() {
        String uid = FeedbackConfig.getInstance().getUid();
        return uid == null ? "" : uid;
    }

    public String getAesKey() {
        return AppConfig.Http.HTTP_KEY;
    }

    public String getDomain() {
        return "";
    }

    public String getLocationProblemWayInfo() {
        return null;
    }

    public String getLocationInfo() {
        return null;
    }

    public String getLocation() {
        return null;
    }

    public String getSourceData() {
        return null;
    }
}
