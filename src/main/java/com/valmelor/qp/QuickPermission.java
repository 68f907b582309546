/*
 * Static entry point that builds PermissionRequest objects and opens privacy and prefix permission
 * dialogs through DialogHelper. Each dialog method passes a fixed style, V1 or V2. The
 * FragmentActivity overloads return without showing anything when ActivityHelper reports the
 * activity invalid.
 */
package com.valmelor.qp;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.valmelor.qp.config.QpConfig;
import com.valmelor.qp.dialog.prefix.IPrefixPermissionCallback;
import com.valmelor.qp.dialog.prefix.PrefixDialogStyle;
import com.valmelor.qp.interfaces.IPrivacyCallback;

import app.backup.ActivityHelper;
import app.backup.DialogHelper;
import app.backup.PermissionRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import qp.permission.PrivacyDialogStyle;

public class QuickPermission {

    /**
     * Wraps the varargs permission names in a new PermissionRequest without filtering them.
     */
    public static PermissionRequest newInstance(Context context, String... typePermission) {

        return new PermissionRequest(context, typePermission);
    }

    public static PermissionRequest newInstance(Context context, String[]... permission) {
        // Flattens the groups in order, skipping null groups and keeping duplicates: {A, B}, null,
        // {A} becomes [A, B, A].
        List<String> list = new ArrayList<>();
        for (String[] array : permission) {
            if (array != null) {
                list.addAll(Arrays.asList(array));
            }
        }
        String[] permissions = list.toArray(new String[0]);
        return new PermissionRequest(context, permissions);
    }

    /**
     * Shows the privacy dialog in style V1 and reports through privacyDialogCallback. When the
     * activity is invalid or qpConfig is null, nothing is shown and the callback is not called.
     */
    public static void ShowPrivacyDialog(FragmentActivity activity,
                                         QpConfig qpConfig,
                                         IPrivacyCallback privacyDialogCallback) {

        if (ActivityHelper.isInvalid(activity)) {
            return;
        }

        // Only this V1 privacy overload returns silently for a null qpConfig; the V2 variant
        // forwards it as given.
        if (qpConfig == null) {
            return;
        }

        DialogHelper.showPrivacyDialog(activity, qpConfig, privacyDialogCallback, PrivacyDialogStyle.V1);
    }

    public static void ShowPrivacyDialogV2(FragmentActivity activity,
                                           QpConfig qpConfig,
                                           IPrivacyCallback privacyDialogCallback) {

        if (ActivityHelper.isInvalid(activity)) {
            return;
        }

        DialogHelper.showPrivacyDialog(activity, qpConfig, privacyDialogCallback, PrivacyDialogStyle.V2);
    }

    /**
     * The prefix dialog overloads mirror the privacy ones, but none of them checks qpConfig for
     * null.
     */
    public static void ShowPrefixPermissionDialog(FragmentActivity activity,
                                                  QpConfig qpConfig,
                                                  IPrefixPermissionCallback prefixDialogCallback) {
        if (ActivityHelper.isInvalid(activity)) {
            return;
        }

        DialogHelper.showPrefixDialog(activity, qpConfig, prefixDialogCallback, PrefixDialogStyle.V1);

    }


    public static void ShowPrefixPermissionDialogV2(FragmentActivity activity,
                                                    QpConfig qpConfig,
                                                    IPrefixPermissionCallback prefixDialogCallback) {
        if (ActivityHelper.isInvalid(activity)) {
            return;
        }

        DialogHelper.showPrefixDialog(activity, qpConfig, prefixDialogCallback, PrefixDialogStyle.V2);

    }


    /**
     * The FragmentManager overloads skip the activity validity check and hand the manager straight
     * to DialogHelper.
     */
    public static void ShowPrefixPermissionDialog(FragmentManager fragmentManager,
                                                  QpConfig qpConfig,
                                                  IPrefixPermissionCallback prefixDialogCallback) {

        DialogHelper.showPrefixDialog(fragmentManager, qpConfig, prefixDialogCallback, PrefixDialogStyle.V1);
    }

    public static void ShowPrefixPermissionDialogV2(FragmentManager fragmentManager,
                                                    QpConfig qpConfig,
                                                    IPrefixPermissionCallback prefixDialogCallback) {

        DialogHelper.showPrefixDialog(fragmentManager, qpConfig, prefixDialogCallback, PrefixDialogStyle.V2);
    }


}
