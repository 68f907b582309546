/*
 * Offers to link a Wx or QQ account to the current user, hiding one of the two options depending
 * on a cached integer. Both rows start the bind flow through BeeLoginAssistant with one shared
 * callback. On success it runs a silent login, then on the main thread clears the
 * only-phone-account flag, shows a toast and dismisses; on failure it only shows the returned
 * message. The mandatory flag controls back and outside cancellation and replaces the header icon
 * with a plain text prompt.
 */
package com.melvetro.sbookkeeping.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.melvetro.login.BeeLoginAssistant;
import com.melvetro.login.api.IBindThirdCallback;
import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.helper.UserHelper;

import app.backup.AppConfig;
import app.backup.DimenUtils;
import app.backup.PrefHelper;
import app.backup.ToastUtils;

public class BindWxQqDialog extends BaseDialog {

    private Activity activity;
    private boolean mandatory;

    /**
     * Uses mandatory = false.
     */
    public BindWxQqDialog(Activity activity) {
        this(activity, false);
    }

    /**
     * Overriding this makes BaseDialog inflate the layout at the default 290dp width.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.dialog_bind_wxqq;
    }

    public BindWxQqDialog(Activity activity, boolean mandatory) {
        super(activity, R.style.ScaleUpDialog);
        this.activity = activity;
        this.mandatory = mandatory;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back and outside touches cancel the dialog only when mandatory is true; the close icon
        // dismisses it in both cases.
        setCancelable(mandatory);
        setCanceledOnTouchOutside(mandatory);

        ImageView ivTopIcon = findViewById(R.id.iv_top_icon);
        TextView tvTopTip = findViewById(R.id.tv_top_tip);
        TextView tvDesc = findViewById(R.id.tv_desc);
        Space space = findViewById(R.id.space);
        ViewGroup vgBindWx = findViewById(R.id.vg_bind_wx);
        ViewGroup vgBindQq = findViewById(R.id.vg_bind_qq);

        // 5 or 1 hides the Wx row, 6 or 2 hides the QQ row, and any other value shows both rows
        // with the spacer between them.
        int userPhoneAccount = PrefHelper.getInt(PrefHelper.getPrefs(),
                AppConfig.Cache.USER_PHONE_ACCOUNT);
        if(userPhoneAccount == 5 || userPhoneAccount == 1) {
            space.setVisibility(View.GONE);
            vgBindWx.setVisibility(View.GONE);
        } else if(userPhoneAccount == 6 || userPhoneAccount == 2) {
            space.setVisibility(View.GONE);
            vgBindQq.setVisibility(View.GONE);
        }

        if(mandatory) {
            ivTopIcon.setVisibility(View.GONE);
            tvTopTip.setText("提示");
            // The cast requires the title's parent layout to supply margin layout params.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) tvTopTip.getLayoutParams();
            marginLayoutParams.topMargin = DimenUtils.dp2px(20);
            tvTopTip.setLayoutParams(marginLayoutParams);
            tvDesc.setText("绑定微信或QQ账号可实现数据同步");
        }

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        IBindThirdCallback bindThirdCallback = new IBindThirdCallback() {
            @Override
            public void onBindSuccess() {
                // No callback is passed, so nothing here waits for the login result before the
                // main-thread work below.
                UserHelper.silentLogin(null);
                // Posting to the main handler keeps the preference write, the toast and dismiss on
                // the UI thread, whatever thread the bind callback arrives on.
                BookKeepingApp.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        PrefHelper.putBoolean(PrefHelper.getPrefs(), AppConfig.Cache.IS_ONLY_PHONE_ACCOUNT, false);
                        ToastUtils.show("绑定成功");
                        dismiss();
                    }
                });
            }

            @Override
            public void onBindFailed(String msg) {
                BookKeepingApp.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(msg);
                    }
                });
            }
        };
        vgBindWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // bindWx takes the Activity, while bindQQ below needs only the callback.
                BeeLoginAssistant.bindWx(activity, bindThirdCallback);
            }
        });
        vgBindQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BeeLoginAssistant.bindQQ(bindThirdCallback);
            }
        });
    }

}
