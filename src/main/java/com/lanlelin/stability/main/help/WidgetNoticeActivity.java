/*
 * Shows a ConfirmDialog telling the user that a home-screen widget was added and suggesting that
 * they turn on related permissions. The activity window is made transparent, so only the dialog is
 * visible. Confirm hands off to StabilityEnv.onNoticeConfirm and then dismisses the dialog. Every
 * dismissal finishes the activity.
 */
package com.lanlelin.stability.main.help;

import android.content.DialogInterface;

import com.lanlelin.container.activity.CysBaseKitActivity;
import com.lanlelin.stability.R;
import com.lanlelin.widget.dialog.ConfirmDialog;

import app.backup.ActivityLauncher;
import app.backup.AppContext;
import app.backup.BundleBuilder;
import app.backup.StabilityEnv;

public class WidgetNoticeActivity extends CysBaseKitActivity {
    /**
     * 打开提示弹窗
     */
    public static void launch() {
        ActivityLauncher.start(AppContext.get(), WidgetNoticeActivity
                .class, true, BundleBuilder.create()
        );
    }

    @Override
    public void onViewInitialized() {
        // Without a transparent background, an opaque activity window would show behind the
        // dialog.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void performDataRequest() {
        ConfirmDialog dialog = ConfirmDialog.newBuilder(this)
                .setTitle("桌面插件添加成功")
                .setMessage("建议您打开相关权限，避免小组件不更新。")
                .setConfirmText("立即查看")
                .setConfirmColor(StabilityEnv.confirmColor)
                .setConfirmListener(new ConfirmDialog.OnClickListener() {

                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        // The confirm listener replaces ConfirmDialog's default dismiss, so it
                        // must dismiss the dialog itself. That dismissal then runs the listener
                        // below and finishes the activity.
                        StabilityEnv.onNoticeConfirm();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                })
                .showClose()
                .build();
        // Confirm, the close icon (no close listener is set, so it falls back to dismiss) and a
        // cancel all end in dismissal, so each path finishes the host activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public int provideContentView() {
        return R.layout.as_activity_notice;
    }

}
