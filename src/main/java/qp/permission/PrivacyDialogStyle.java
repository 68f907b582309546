package qp.permission;

/**
 * Style asked for by QuickPermission's privacy dialog entry points.
 */
public enum PrivacyDialogStyle {
    V1, V2
}
