package lib.permission.core.listener;

/**
 * Listener handed to RPermissionHelper for a runtime-permission request.
 */
public interface RuntimePermissionListener {
}
