package com.valmelor.qp.dialog.prefix;

/**
 * Style asked for by QuickPermission's prefix dialog entry points.
 */
public enum PrefixDialogStyle {
    V1, V2
}
