/*
 * Gates a login attempt on privacy consent. An invalid PrivacyInfo terminates the chain, and an
 * already-checked one passes its wrapped auth bean to the next step. An unchecked one either asks
 * for consent through PrivacyDialog and proceeds on agreement, or shows a toast.
 */
package com.melvetro.login.main.intercepter.privacy;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.melvetro.login.BeeLoginAssistant;
import com.melvetro.login.main.intercepter.privacy.bean.PrivacyInfo;
import com.melvetro.login.main.intercepter.privacy.dialog.PrivacyDialog;
import com.login.base.intercepter.BaseLoginInterceptor;
import com.login.base.intercepter.LoginChainMessage;
import com.login.base.repository.bean.LoginError;

import app.backup.AppContext;
import app.backup.ParamValidator;
import app.backup.ToastUtils;

/**
 * ClassName:PrivacyCheckInterceptor
 *
 */
public class PrivacyCheckInterceptor extends BaseLoginInterceptor<PrivacyInfo> {

    public PrivacyCheckInterceptor(Context context, ProceedListener proceedListener) {
        super(context, proceedListener);
    }

    @Override
    public void intercept(PrivacyInfo authInfo) {
        // An invalid bean ends the chain here, so the consent flag and the wrapped bean are never
        // read.
        if (!ParamValidator.isValid(authInfo)) {
            assertTerminate(new LoginError("验证流程有问题"));
            return;
        }
        if (authInfo.isChecked()) {
            //已经同意，转目标登录
            assertProceed(authInfo.getAuthBean());
        } else if (getContext() instanceof FragmentActivity && BeeLoginAssistant.isDialogAuthorized()) {
            PrivacyDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), new PrivacyDialog.OnCallback() {
                @Override
                public void onSuccess() {
                    // Event 996 is sent before assertProceed, so it goes out ahead of the hand-off
                    // to the next interceptor.
                    sendEvent(new LoginChainMessage(996));
                    //同意，转目标登录
                    assertProceed(authInfo.getAuthBean());
                }
            });
        } else {
            // This branch calls neither assertProceed nor assertTerminate, so the chain is left
            // where it is and only the toast is shown.
            ToastUtils.show(AppContext.get(), "请阅读并勾选用户服务协议和隐私政策");
        }
    }


}
