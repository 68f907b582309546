/*
 * Runs a callback when storage read permission is already granted, or after the user accepts an
 * explanation dialog. Both paths pass 1 and ignore the callback's result.
 */
package app.backup;

import android.Manifest;
import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.melvetro.sbookkeeping.R;
import com.valmelor.qp.QuickPermission;
import com.valmelor.qp.checker.QpChecker;
import com.valmelor.qp.config.QpConfig;
import com.valmelor.qp.config.QpUIConfig;
import com.valmelor.qp.dialog.prefix.IPrefixPermissionCallback;

import io.reactivex.functions.Function;

public class PermissionDialogs {

    public static void requestStoragePermission(FragmentActivity activity, String content, final Function<Integer, Integer> callback) {
        // Already granted: the callback runs at once and no dialog is shown.
        if(QpChecker.check(activity,Manifest.permission.READ_EXTERNAL_STORAGE)){
            try {
                callback.apply(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        QpConfig config = new QpConfig();
        QpUIConfig uiConfig = new QpUIConfig();
        uiConfig.title = "存储及相机权限使用说明";
        uiConfig.setContent(content);
        config.qpUIConfig = uiConfig;
        uiConfig.setIconRes(R.drawable.ic_prefix_permission_storage_blue);
        // The title, content and icon reach the dialog through the UI config attached to config.
        QuickPermission.ShowPrefixPermissionDialog(activity, config, new IPrefixPermissionCallback() {
            @Override
            public void onPositive(Dialog dialog) {
                try {
                    // The callback runs before the dismiss; if it throws, the exception is logged
                    // and the dialog is still dismissed.
                    callback.apply(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }

            @Override
            public void onNegative() {

            }

            @Override
            public void onDismiss() {

            }
        });
    }


}
