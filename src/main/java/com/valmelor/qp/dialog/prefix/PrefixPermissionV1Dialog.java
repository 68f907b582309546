/*
 * Prefix dialog showing an icon, title and description from the first UI config of a QpConfig,
 * with positive and negative buttons. setConfig must be called before the view is created, because
 * onContentViewCreated binds the config once, right after looking up the views; a later setConfig
 * only stores the value. The base class wires button clicks to the views found here.
 */
package com.valmelor.qp.dialog.prefix;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmelor.qp.R;
import com.valmelor.qp.config.QpConfig;
import com.valmelor.qp.config.QpUIConfig;

import lib.common.ui.view.widget.util.ViewHelper;

public class PrefixPermissionV1Dialog extends BasePrefixDialog {
    private View positiveView;
    private View negativeView;
    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private QpUIConfig config;

    private void bindData() {
        // Without a config the views keep whatever the layout defines.
        if (config == null) {
            return;
        }
        ViewHelper.setText(titleView, config.getTitle());
        ViewHelper.setText(descView, config.getContent());
        ViewHelper.setImageRes(iconView, config.getIconRes());
    }

    @Override
    public View getNegativeView() {
        return negativeView;
    }

    @Override
    public void configureDialog(@NonNull Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            // Overrides the base WRAP_CONTENT height with the fixed qp_prefix_permission_v1_height
            // dimension.
            window.setLayout((int) (getResources().getDimension(R.dimen.qp_dialog_width)), (int) (getResources().getDimension(R.dimen.qp_prefix_permission_v1_height)));
        }
        // These cancel settings are later replaced by the base setDialogCancelable, which runs
        // after this method.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
    }

    @Override
    public void onContentViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        if (view != null) {
            positiveView = view.findViewById(R.id.tv_positive);
            negativeView = view.findViewById(R.id.tv_negative);
            iconView = view.findViewById(R.id.iv_top_view);
            titleView = view.findViewById(R.id.tv_title);
            descView = view.findViewById(R.id.tv_desc);
        }
        bindData();
    }

    @Override
    public void setConfig(QpConfig qpConfig) {
        // A null QpConfig leaves any previously stored config in place.
        if (qpConfig != null) {
            this.config = qpConfig.qpUIConfig;
        }
    }

    @Override
    public View getPositiveView() {
        return positiveView;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.qp_dialog_prerfix_premission_v1;
    }
}
