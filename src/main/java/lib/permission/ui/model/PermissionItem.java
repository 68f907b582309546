package lib.permission.ui.model;

/**
 * A permission shown in the permission dialog; IPermissionCallback reports granted and denied ones.
 */
public class PermissionItem {
}
