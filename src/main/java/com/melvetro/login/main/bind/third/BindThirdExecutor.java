/*
 * Starts binding a QQ or WeChat account to the user who is already logged in. Each method checks
 * its preconditions, builds a BindThirdChain for the matching LoginType, and starts it with a
 * fresh AuthBean. The chain's login callbacks become bind callbacks: a chain success becomes
 * onBindSuccess, and a chain failure becomes onBindFailed with either the chain's own error text
 * or a generic bind-failed string.
 */
package com.melvetro.login.main.bind.third;

import android.app.Activity;

import com.melvetro.login.R;
import com.melvetro.login.api.IBindThirdCallback;
import com.melvetro.login.main.intercepter.auth.bean.AuthBean;
import com.melvetro.login.utils.CodeUtils;
import com.login.base.api.ILoginChainCallback;
import com.login.base.repository.LoginType;
import com.login.base.repository.UserAccountModel;
import com.login.base.repository.bean.UserInfo;

import app.backup.AppContext;
import app.backup.ResourceUtils;
import app.backup.ToastUtils;

public class BindThirdExecutor {

    /**
     * Uses the application context, not an Activity. When nobody is logged in, this path only
     * shows a toast and returns, so the callback is not called at all. The callback may be null,
     * and every use of it is guarded.
     */
    public static void bindQQ(final IBindThirdCallback callback) {
        final boolean isLogin = UserAccountModel.isLogin();
        if (!isLogin) {
            ToastUtils.show("请先登录");
            return;
        }
        BindThirdChain chain = new BindThirdChain(AppContext.getContext(), LoginType.QQ, new ILoginChainCallback() {
            @Override
            public void onLoginStart(LoginType type) {

            }

            @Override
            public void onLoginSuccess(LoginType type, UserInfo userInfo) {
                if (null != callback) {
                    callback.onBindSuccess();
                }
            }

            @Override
            public void onLoginFailed(int result, String error) {
                if (null != callback) {
                    // The chain's own error text is passed on only when
                    // CodeUtils.hasBindThirdBlank accepts the result code. Any other code is
                    // reported with the generic bind-failed string.
                    if (CodeUtils.hasBindThirdBlank(result)) {
                        callback.onBindFailed(error);
                    } else {
                        callback.onBindFailed(ResourceUtils.getString(R.string.loginsdk_bind_failed));
                    }
                }
            }
        });
        // An empty AuthBean is enough to start the chain, because proceed drives the rest of the
        // flow.
        AuthBean authBean = new AuthBean();
        chain.proceed(authBean);
    }


    /**
     * Three checks run in order, and each one reports through the callback before returning: the
     * user must be logged in, WeChat must not already be bound, and the activity must be alive.
     * The chain is built only when all three pass.
     */
    public static void bindWx(final Activity activity, final IBindThirdCallback callback) {
        final boolean isLogin = UserAccountModel.isLogin();
        if (!isLogin) {
            if (null != callback) {
                callback.onBindFailed(ResourceUtils.getString(R.string.login_first));
            }
            return;
        }
        final UserInfo userInfo = UserAccountModel.getUserInfo();
        if (userInfo.isBindWx()) {
            if (null != callback) {
                callback.onBindFailed(ResourceUtils.getString(R.string.wx_binded));
            }
            return;
        }
        // The activity is handed to the chain, so a null or destroyed activity fails here with the
        // generic bind-failed text instead of starting the chain.
        if (null == activity || activity.isDestroyed()) {
            if (null != callback) {
                callback.onBindFailed(ResourceUtils.getString(R.string.loginsdk_bind_failed));
            }
            return;
        }
        BindThirdChain chain = new BindThirdChain(activity, LoginType.WX, new ILoginChainCallback() {
            @Override
            public void onLoginStart(LoginType type) {

            }

            @Override
            public void onLoginSuccess(LoginType type, UserInfo userInfo) {
                if (null != callback) {
                    callback.onBindSuccess();
                }
            }

            @Override
            public void onLoginFailed(int result, String error) {
                if (null != callback) {
                    if (CodeUtils.hasBindThirdBlank(result)) {
                        callback.onBindFailed(error);
                    } else {
                        callback.onBindFailed(ResourceUtils.getString(R.string.loginsdk_bind_failed));
                    }
                }
            }
        });
        AuthBean authBean = new AuthBean();
        chain.proceed(authBean);
    }
}
