package com.melvetro.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.login.base.intercepter.BaseLoginInterceptor;
import com.login.base.intercepter.LoginChainMessage;
import com.login.base.repository.Constant;
import com.login.base.repository.bean.BaseLoginBean;
import com.login.base.repository.bean.LoginError;
import com.melvetro.login.main.intercepter.auth.WxAuthInterceptor;
import com.melvetro.login.main.intercepter.auth.bean.AuthBean;
import com.melvetro.login.main.intercepter.auth.bean.WXAuthInfo;
import com.melvetro.sbookkeeping.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.backup.AppContext;

@RunWith(RobolectricTestRunner.class)
public class WeChatSignInTest {

    /**
     * The WeChat step of the sign-in chain: WeChat answers through the app's wxapi.WXEntryActivity,
     * and the chain moves on with the auth code, the app id and the caller's check-exist flag.
     */
    @Test
    public void weChatAnswerReachesTheChainThroughWxEntryActivity() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        Constant.WX_APP_ID = "YOUR_WX_APP_ID";
        List<BaseLoginBean> proceeded = new ArrayList<>();
        List<LoginError> terminated = new ArrayList<>();
        BaseLoginInterceptor.ProceedListener chain = new BaseLoginInterceptor.ProceedListener() {
            @Override
            public boolean proceed(BaseLoginBean bean) {
                proceeded.add(bean);
                return true;
            }

            @Override
            public void terminate(LoginError error) {
                terminated.add(error);
            }

            @Override
            public void sendEvent(LoginChainMessage msg) {
            }
        };
        AuthBean authBean = new AuthBean();
        authBean.setCheckExist(true);

        new WxAuthInterceptor(app, chain).intercept(authBean);
        Intent toWeChatEntry = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), toWeChatEntry.getComponent().getClassName());
        assertTrue(proceeded.isEmpty());

        Robolectric.buildActivity(WXEntryActivity.class, toWeChatEntry).create();

        assertTrue(terminated.isEmpty());
        WXAuthInfo info = (WXAuthInfo) proceeded.get(0);
        assertTrue(info.getCode().startsWith("wxcode_"));
        assertEquals("YOUR_WX_APP_ID", info.getAppId());
        assertTrue(info.isCheckExist());
        assertTrue(info.isAvailable());
        // A second answer from WeChat finds no waiting request.
        Robolectric.buildActivity(WXEntryActivity.class, toWeChatEntry).create();
        assertEquals(1, proceeded.size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
