package app.backup;

/** Guide to the app's notification settings. */
public class NoticeGuide {

    public static void open() {
        StabilityActions.openNotificationSettings();
    }
}
