package com.melvetro.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lanlelin.container.activity.CysFragmentContainerKitActivity;
import com.login.base.api.ILoginPageCallback;
import com.login.base.repository.BeeLoginConfigure;
import com.login.base.repository.LoginType;
import com.login.base.repository.UserAccountModel;
import com.login.base.repository.bean.UserInfo;
import com.melvetro.sbookkeeping.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.backup.AppContext;
import stubserver.LoginServer;

@RunWith(RobolectricTestRunner.class)
public class WeChatSignInTest {

    private LoginServer server;
    private final List<String> weChatCodes = new ArrayList<>();

    /**
     * A loopback responder for the login server's two answers on this route: a WeChat code
     * gives the account's uuid, a uuid gives the profile (nickname, no VIP).
     */
    @Before
    public void setUp() throws Exception {
        server = LoginServer.start(form -> {
            if (form.containsKey("code")) {
                weChatCodes.add(form.get("code"));
                return "{\"code\":1,\"msg\":\"\",\"data\":{\"uuid\":\"u-1\",\"code\":1}}";
            }
            return "{\"code\":1,\"msg\":\"\",\"data\":{\"uuid\":\"" + form.get("uuid")
                    + "\",\"name\":\"小明\",\"vip\":{\"isVip\":0}}}";
        });

        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        BeeLoginAssistant.init(BeeLoginConfigure.create().setWxAppId("YOUR_WX_APP_ID").setQqAppId("YOUR_QQ_APP_ID")
                .setHttpKey("YOUR_HTTP_KEY_USER").setPackageName(app.getPackageName()).setHost("service.example")
                .setUiBuilder(BeeLoginConfigure.UiBuilder.create().setSupportPhoneLogin(false).setSupportQQLogin(true)
                        .setSupportWxLogin(true).setPhoneLoginBtnBgResId(R.drawable.login_drawable_phone_login_btn_bg)
                        .setMainColor(R.color.login_main_color)).build());
        BeeLoginAssistant.setUserAuthorized(true);
    }

    @After
    public void tearDown() {
        server.stop();
        UserAccountModel.clearUserInfo();
    }

    @Test
    public void weChatSignInLeavesTheUserSignedInWithTheServersNickname() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<UserInfo> signedIn = new ArrayList<>();
        BeeLoginAssistant.toLoginPage(LoginType.WX, null, new ILoginPageCallback() {
            @Override
            public void onLoginSuccess(LoginType type, UserInfo userInfo) {
                signedIn.add(userInfo);
            }

            @Override
            public void onClosePage(android.app.Activity activity) {
            }
        });
        Intent loginPage = shadowOf(app).getNextStartedActivity();
        CysFragmentContainerKitActivity page = Robolectric.buildActivity(CysFragmentContainerKitActivity.class, loginPage)
                .setup().get();

        page.findViewById(R.id.tv_wechat_login).performClick();
        Intent weChatAnswer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), weChatAnswer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer).create();

        for (int i = 0; i < 200 && signedIn.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, signedIn.size());
        assertTrue(weChatCodes.get(0).startsWith("wxcode_"));
        assertEquals("小明", signedIn.get(0).getShowUserName());
        assertTrue(UserAccountModel.isLogin());
        assertEquals("u-1", UserAccountModel.getUserInfo().getUuid());
        assertTrue(page.isFinishing());

        // Signing out clears the user the login SDK holds.
        BeeLoginAssistant.logout();
        assertFalse(UserAccountModel.isLogin());
    }
}
