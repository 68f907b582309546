package com.melvetro.sbookkeeping.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Waits.waitFor;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.lanlelin.container.activity.CysFragmentContainerKitActivity;
import com.login.base.repository.BeeLoginConfigure;
import com.login.base.repository.UserAccountModel;
import com.melvetro.login.BeeLoginAssistant;
import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.MainActivity;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.melvetro.sbookkeeping.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.backup.AppContext;
import app.backup.DbManager;
import stubserver.StubServers;
import stubserver.LoginServer;

/**
 * A signed-in user opens the app with a partner's invite code on the clipboard: the local data is
 * backed up and wiped, the user signs in again and the server binds the two.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteJoinTest {
    private LoginServer loginServer;
    private final List<String> invites = new CopyOnWriteArrayList<>();
    private ActivityController<MainActivity> home;

    /** The login server: a WeChat code gives uuid u-2, an invite code binds, a uuid gives the profile. */
    @Before
    public void setUp() throws Exception {
        StubServers.start();
        loginServer = LoginServer.start(form -> {
            if (form.containsKey("code")) {
                return "{\"code\":1,\"msg\":\"\",\"data\":{\"uuid\":\"u-2\",\"code\":1}}";
            }
            if (form.containsKey("inviteCode")) {
                invites.add(form.get("uuid") + ":" + form.get("inviteCode"));
            }
            return "{\"code\":1,\"msg\":\"\",\"data\":{\"uuid\":\"u-2\",\"name\":\"小红\","
                    + "\"inviteCode\":\"MINE\",\"vip\":{\"isVip\":0}}}";
        });

        Application app = RuntimeEnvironment.getApplication();
        BookKeepingApp.appContext = app;
        AppContext.init(app);
        BeeLoginAssistant.init(BeeLoginConfigure.create().setWxAppId("YOUR_WX_APP_ID").setQqAppId("YOUR_QQ_APP_ID")
                .setHttpKey("YOUR_HTTP_KEY_USER").setPackageName(app.getPackageName()).setHost("service.example")
                .setUiBuilder(BeeLoginConfigure.UiBuilder.create().setSupportPhoneLogin(false).setSupportQQLogin(true)
                        .setSupportWxLogin(true).setPhoneLoginBtnBgResId(R.drawable.login_drawable_phone_login_btn_bg)
                        .setMainColor(R.color.login_main_color)).build());
        BeeLoginAssistant.setUserAuthorized(true);
        DbManager.getInstance().clearAll();
        DbManager.getInstance().createDefaultBook();
    }

    @After
    public void tearDown() {
        home.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        loginServer.stop();
        UserAccountModel.clearUserInfo();
        UserHelper.logout();
        MainActivity.invitationCode = "";
    }

    /** Taps WeChat on the login page the app opened; the WeChat stand-in answers with a code. */
    private static void signInOnLoginPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent loginPage = shadowOf(app).getNextStartedActivity();
        while (loginPage != null && !CysFragmentContainerKitActivity.class.getName().equals(loginPage.getComponent().getClassName())) {
            loginPage = shadowOf(app).getNextStartedActivity();
        }
        CysFragmentContainerKitActivity page = Robolectric.buildActivity(CysFragmentContainerKitActivity.class, loginPage)
                .setup().get();
        page.findViewById(R.id.tv_wechat_login).performClick();
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).create();
    }

    @Test
    public void inviteCodeOnTheClipboardJoinsTheGroupOnTheServer() throws Exception {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        UserHelper.loginWithWeChat(null, main);
        signInOnLoginPage();
        waitFor(UserHelper::isLoggedIn);
        assertTrue(invites.isEmpty());

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null,
                "GONGXIANGJIZHANG-{\"invitationCode\":\"ABC123\"}"));
        main.onWindowFocusChanged(true);
        assertEquals("ABC123", MainActivity.invitationCode);
        // backed up and wiped, the user is signed out and sent to the login page again
        waitFor(() -> !UserHelper.isLoggedIn());
        signInOnLoginPage();

        waitFor(() -> !invites.isEmpty());
        assertEquals("u-2:ABC123", invites.get(0));
        waitFor(UserHelper::isLoggedIn);
        assertTrue(TextUtils.isEmpty(MainActivity.invitationCode));
    }
}
