package com.melvetro.sbookkeeping.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;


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
public class UserHelperTest {

    private LoginServer server;

    /** The login server answers every profile request with a user who has no VIP. */
    @Before
    public void setUp() throws Exception {
        server = LoginServer.start(form -> "{\"code\":1,\"msg\":\"\",\"data\":{\"uuid\":\"u-1\",\"name\":\"小明\",\"vip\":{\"isVip\":0,\"endTime\":0}}}");
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void vipCheckForSignedInUserWithoutVipAnswersNo() throws Exception {
        UserHelper.setLoggedIn(true);
        UserHelper.setUserId("u-1");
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
        assertEquals("小明", UserHelper.getNickName());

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
