package app.backup;

/**
 * Whether the app must not use device permissions yet: so until the privacy policy is agreed.
 */
public class PermissionGate {

    public static boolean isRestricted() {
        return !PrefHelper.getFlag("has_agree_privacy");
    }
}
