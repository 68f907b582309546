/*
 * Runs WeChat authorization for AuthBean inputs and forwards the result down the chain as a
 * WXAuthInfo. Any other bean passes straight through. For an AuthBean, the checkExist flag is
 * saved and a WxAuthClient is started with this object as the callback, whose success, cancel or
 * failure callback then ends the step.
 */
package com.melvetro.login.main.intercepter.auth;

import android.content.Context;

import com.melvetro.login.main.intercepter.auth.bean.AuthBean;
import com.melvetro.login.main.intercepter.auth.bean.BaseAuthInfo;
import com.melvetro.login.main.intercepter.auth.bean.WXAuthInfo;
import com.melvetro.wechat.WxAuthClient;
import com.login.base.intercepter.BaseLoginInterceptor;
import com.login.base.repository.bean.BaseLoginBean;
import com.login.base.repository.bean.LoginError;
import com.login.base.third.IThirdPartAuthCallback;

import app.backup.AppContext;
import app.backup.LogUtils;

/**
 * 微信授权
 */
public class WxAuthInterceptor extends BaseLoginInterceptor<BaseLoginBean> implements IThirdPartAuthCallback {

    private static final String TAG = "WXAuthInterceptor";
    /**
     * Bridges intercept and the later onAuthSuccess callback. If intercept is called again before
     * the callback, the flag is overwritten.
     */
    private boolean mCheckExist;

    public WxAuthInterceptor(Context context, ProceedListener proceedListener) {
        super(context, proceedListener);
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
        WxAuthClient wxAuthClient = new WxAuthClient(AppContext.get(), this);
        wxAuthClient.auth();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onAuthSuccess(String act, String appId, String code) {
        // 授权码不写入日志
        LogUtils.i("act:" + act, " appId:" + appId, " code:" + (code == null ? "null" : "***"));
        // The client's code is passed whole, with no splitting, unlike the QQ path, which splits
        // it into a token and an open id.
        BaseAuthInfo baseAuthInfo = new WXAuthInfo(act, code, appId);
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
        // Every failure maps to 4002. Only the message differs: -1 gets a fixed text, and other
        // codes keep the client's message.
        if (code == -1) {
            assertTerminate(new LoginError(4002, "微信授权失败"));
        } else {
            assertTerminate(new LoginError(4002, message));
        }
    }
}
