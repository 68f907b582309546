package lib.permission.core.listener;

/**
 * Answer of a special-permission request (notification, notification listener, overlay window).
 */
public interface SpecialPermissionCallback {

    void onGranted();

    void onDenied();
}
