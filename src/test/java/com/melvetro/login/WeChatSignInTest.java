package com.melvetro.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Waits.waitFor;

import android.app.Application;
import android.widget.TextView;

import com.lanlelin.container.activity.CysFragmentContainerKitActivity;
import com.login.base.api.ILoginPageCallback;
import com.login.base.repository.LoginType;
import com.login.base.repository.UserAccountModel;
import com.login.base.repository.bean.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.backup.AppContext;
import stubserver.StubServer;
import stubserver.StubServers;
import testsupport.SignIn;

/** Signing in on the login page with WeChat or QQ, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WeChatSignInTest {

    private StubServer server;
    private final List<UserInfo> signedIn = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubServers.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        SignIn.initLoginModule();
        BeeLoginAssistant.toLoginPage(LoginType.WX, null, new ILoginPageCallback() {
            @Override
            public void onLoginSuccess(LoginType type, UserInfo userInfo) {
                signedIn.add(userInfo);
            }

            @Override
            public void onClosePage(android.app.Activity activity) {
            }
        });
    }

    @After
    public void tearDown() {
        UserAccountModel.clearUserInfo();
    }

    @Test
    public void weChatSignInLeavesTheUserSignedInWithTheServersNickname() throws Exception {
        CysFragmentContainerKitActivity page = SignIn.withWeChat();
        assertEquals("我已阅读并同意Bookkeeping《隐私政策》《用户协议》",
                ((TextView) page.findViewById(R.id.tv_wx_agreement)).getText().toString());

        waitFor(() -> !signedIn.isEmpty());
        String uuid = UserAccountModel.getUserInfo().getUuid();
        assertTrue(String.valueOf(server.login.user(uuid).get("wx")).contains("wxcode_"));
        assertEquals(server.login.user(uuid).get("name"), signedIn.get(0).getShowUserName());
        assertTrue(UserAccountModel.isLogin());
        assertTrue(page.isFinishing());

        // Signing out clears the user the login SDK holds.
        BeeLoginAssistant.logout();
        assertFalse(UserAccountModel.isLogin());
    }

    @Test
    public void qqSignInLeavesTheUserSignedInWithTheServersNickname() throws Exception {
        SignIn.withQQ();
        waitFor(() -> !signedIn.isEmpty());
        String uuid = UserAccountModel.getUserInfo().getUuid();
        assertTrue(server.login.user(uuid).containsKey("qq"));
        assertEquals(server.login.user(uuid).get("name"), signedIn.get(0).getShowUserName());
    }
}
