/*
 * Runs QQ authorization for AuthBean inputs and forwards the result down the chain as a
 * QQAuthInfo. intercept passes any other bean straight through. For an AuthBean, it saves the
 * checkExist flag and starts a QQAuthClient with this object as the callback. The client's
 * callbacks then end the step: success proceeds, cancel terminates with 4001, and failure
 * terminates with 4002 or with the client's own code.
 */
package com.melvetro.login.main.intercepter.auth;

import android.content.Context;

import com.melvetro.login.main.intercepter.auth.bean.AuthBean;
import com.melvetro.login.main.intercepter.auth.bean.BaseAuthInfo;
import com.melvetro.login.main.intercepter.auth.bean.QQAuthInfo;
import com.melvetro.qqlogin.QQAuthClient;
import com.login.base.intercepter.BaseLoginInterceptor;
import com.login.base.repository.bean.BaseLoginBean;
import com.login.base.repository.bean.LoginError;
import com.login.base.third.IThirdPartAuthCallback;

import app.backup.AppContext;
import app.backup.ItemValidator;
import app.backup.LogUtils;

/**
 * QQ授权
 */
public class QQAuthInterceptor extends BaseLoginInterceptor<BaseLoginBean> implements IThirdPartAuthCallback {

    private static final String TAG = "QQAuthInterceptor";

    /**
     * Written in intercept and read in onAuthSuccess, so it carries the flag across the
     * asynchronous authorization. A second intercept before the callback would overwrite it.
     */
    private boolean mCheckExist;

    public QQAuthInterceptor(Context context, ProceedListener listener) {
        super(context, listener);
        startLogin();
    }

    @Override
    public void intercept(BaseLoginBean baseInfo) {
        if (!(baseInfo instanceof AuthBean)) {
            assertProceed(baseInfo);
            return;
        }
        AuthBean authBean = (AuthBean) baseInfo;
        mCheckExist = authBean.isCheckExist();
        QQAuthClient qqAuthClient = new QQAuthClient(AppContext.get(), this);
        qqAuthClient.auth();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onAuthSuccess(String act, String appId, String code) {
        // code 含 accessToken，不写入日志
        LogUtils.i("act:" + act, " appId:" + appId, " code:" + (code == null ? "null" : "***"));
        String openId = "";
        String accessToken = "";
        // code 格式为 accessToken:openId
        if (ItemValidator.isValid(code)) {
            // Example: "tok:oid" gives accessToken "tok" and openId "oid". "a:b:c" ignores "c",
            // and "tok" alone leaves openId as "".
            String[] split = code.split(":");
            if (split != null) {
                accessToken = split.length > 0 ? split[0] : "";
                openId = split.length > 1 ? split[1] : "";
            }
        }
        BaseAuthInfo baseAuthInfo = new QQAuthInfo(act, openId, accessToken, appId);
        baseAuthInfo.setCheckExist(mCheckExist);
        boolean assertProceed = assertProceed(baseAuthInfo);
        LogUtils.i(TAG + " success:" + assertProceed);
    }

    @Override
    public void onCancel() {
        assertTerminate(new LoginError(4001, "取消授权"));
    }

    @Override
    public void onFailed(int code, String message) {
        LogUtils.i(TAG, "code:" + code, " message:" + message);
        // Code -1 from the client is replaced by 4002 with a fixed message; any other code is
        // passed on unchanged with its message.
        if (code == -1) {
            assertTerminate(new LoginError(4002, "QQ授权失败"));
        } else {
            assertTerminate(new LoginError(code, message));
        }
    }
}
