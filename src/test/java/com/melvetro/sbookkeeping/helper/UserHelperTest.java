package com.melvetro.sbookkeeping.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Waits.waitFor;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.melvetro.sbookkeeping.BookKeepingApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.backup.AppContext;
import stubserver.StubServer;
import stubserver.StubServers;
import testsupport.SignIn;

@RunWith(RobolectricTestRunner.class)
public class UserHelperTest {

    private StubServer server;

    /** The stand-in server: nothing is ever paid there, so its users have no VIP. */
    @Before
    public void setUp() throws Exception {
        server = StubServers.start();
        Application app = RuntimeEnvironment.getApplication();
        BookKeepingApp.appContext = app;
        AppContext.init(app);
    }

    @Test
    public void vipCheckForSignedInUserWithoutVipAnswersNo() throws Exception {
        SignIn.initLoginModule();
        UserHelper.loginWithWeChat(null, null);
        SignIn.withWeChat();
        waitFor(UserHelper::isLogin);
        List<String> answers = new ArrayList<>();
        UserHelper.queryVip(new UserHelper.IQueryVipCallback() {
            @Override
            public void error() {
                answers.add("error");
            }

            @Override
            public void notVip() {
                answers.add("notVip");
            }

            @Override
            public void isVip(long vipEndTime) {
                answers.add("vip");
            }
        });
        for (int i = 0; i < 200 && answers.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("notVip", answers.get(0));
        assertFalse(UserHelper.isVip());
        assertEquals(server.login.user(UserHelper.getUserId()).get("name"), UserHelper.getNickName());

        List<Boolean> gate = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserHelper.requireVip(activity, isVip -> {
            gate.add(isVip);
            return 1;
        });
        assertEquals(1, gate.size());
        assertFalse(gate.get(0));
    }

    @Test
    public void signingOutClearsTheUser() {
        UserHelper.setLoggedIn(true);
        UserHelper.setUserId("u-1");
        UserHelper.setShowUserName("小明");

        UserHelper.logout();

        assertFalse(UserHelper.isLogin());
        assertEquals("", UserHelper.getUserId());
        assertEquals("", UserHelper.getNickName());
        // The "has signed in before" flag lives in the login store and survives.
        assertTrue(UserHelper.isLoginLapsed());
    }
}
