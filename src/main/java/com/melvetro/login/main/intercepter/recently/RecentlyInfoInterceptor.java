/*
 * Turns a remembered last-login record into a LoginInfo for the next step. The input must pass
 * validation, be a LastLoginAuth and carry a non-empty uuid; each failure terminates with code -1
 * and its own message. On success the chain proceeds with LoginInfo(uuid, 1).
 */
package com.melvetro.login.main.intercepter.recently;

import android.content.Context;
import android.text.TextUtils;

import com.melvetro.login.main.intercepter.auth.bean.LastLoginAuth;
import com.melvetro.login.main.intercepter.auth.bean.LoginInfo;
import com.login.base.intercepter.BaseLoginInterceptor;
import com.login.base.repository.bean.BaseLoginBean;
import com.login.base.repository.bean.LoginError;

import app.backup.ParamValidator;

/**
 * ClassName:RecentlyInfoInterceptor
 *
 */
public class RecentlyInfoInterceptor extends BaseLoginInterceptor<BaseLoginBean> {

    private static final String TAG = "ri_interceptor";

    public RecentlyInfoInterceptor(Context context, ProceedListener proceedListener) {
        super(context, proceedListener);
    }

    @Override
    public void intercept(BaseLoginBean baseLoginBean) {
        if (!ParamValidator.isValid(baseLoginBean)) {
            assertTerminate(new LoginError(-1, "数据错误"));
            return;
        }
        // A bean can pass validation yet be another subtype, so the type is checked separately
        // before the cast.
        if (!(baseLoginBean instanceof LastLoginAuth)) {
            assertTerminate(new LoginError(-1, "登录数据为空"));
            return;
        }

        final LastLoginAuth lastLoginAuth = (LastLoginAuth) baseLoginBean;
        final String uuid = lastLoginAuth.getUuid();
        // TextUtils.isEmpty rejects both a null and an empty uuid.
        if (TextUtils.isEmpty(uuid)) {
            assertTerminate(new LoginError(-1, "uuid invalid"));
            return;
        }

        // Code 1 is the same value the uid interceptors accept as a successful server reply.
        assertProceed(new LoginInfo(uuid, 1));
    }

}
