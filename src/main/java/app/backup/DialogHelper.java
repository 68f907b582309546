package app.backup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.valmelor.qp.config.QpConfig;
import com.valmelor.qp.dialog.prefix.IPrefixPermissionCallback;
import com.valmelor.qp.dialog.prefix.PrefixDialogStyle;
import com.valmelor.qp.dialog.prefix.PrefixPermissionV2Dialog;
import com.valmelor.qp.interfaces.IPrivacyCallback;

import qp.permission.PrivacyDialogStyle;

/**
 * Shows QuickPermission's dialogs.
 */
public class DialogHelper {

    /**
     * Both styles show the one privacy dialog; a failure to show it is reported through onError.
     */
    public static void showPrivacyDialog(FragmentActivity activity, QpConfig qpConfig,
                                         IPrivacyCallback callback, PrivacyDialogStyle style) {
        PrivacyDialog dialog = new PrivacyDialog();
        dialog.setConfig(qpConfig);
        dialog.setCallback(callback);
        try {
            dialog.show(activity.getSupportFragmentManager(), "PrivacyDialog");
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError();
            }
        }
    }

    public static void showPrefixDialog(FragmentActivity activity, QpConfig qpConfig,
                                        IPrefixPermissionCallback callback, PrefixDialogStyle style) {
        showPrefixDialog(activity.getSupportFragmentManager(), qpConfig, callback, style);
    }

    /**
     * Both styles show the one prefix dialog. A config without title, content or icon shows
     * nothing.
     */
    public static void showPrefixDialog(FragmentManager fragmentManager, QpConfig qpConfig,
                                        IPrefixPermissionCallback callback, PrefixDialogStyle style) {
        if (fragmentManager == null || qpConfig == null || !qpConfig.isPrefixValid()) {
            return;
        }
        PrefixPermissionV2Dialog dialog = new PrefixPermissionV2Dialog();
        dialog.setConfig(qpConfig);
        dialog.setCallback(callback);
        try {
            dialog.show(fragmentManager, "PrefixPermissionDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
