package com.melvetro.sbookkeeping.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Waits.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.AccountActivity;
import com.melvetro.sbookkeeping.activity.ModifyNickActivity;
import com.melvetro.sbookkeeping.helper.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import app.backup.AppContext;
import app.backup.DbManager;
import stubserver.LoginServer;

/** The account page: a nickname edited there is kept; signing out there clears the user. */
@RunWith(RobolectricTestRunner.class)
public class AccountPageTest {
    private LoginServer server;

    /** The login server keeps the name it is sent and answers it back. */
    @Before
    public void setUp() throws Exception {
        server = LoginServer.start(form -> "{\"code\":1,\"msg\":\"\",\"data\":{\"uuid\":\"u-1\",\"name\":\""
                + form.getOrDefault("name", "") + "\"}}");
        Application app = RuntimeEnvironment.getApplication();
        BookKeepingApp.appContext = app;
        AppContext.init(app);
        DbManager.getInstance().clearAll();
        UserHelper.setLoggedIn(true);
        UserHelper.setUserId("u-1");
        UserHelper.setShowUserName("小明");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aNicknameChangedOnTheAccountPageIsKeptAfterARestart() throws Exception {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        assertEquals("小明", text(account, R.id.tv_nick_name));

        account.findViewById(R.id.vg_change_nick).performClick();
        Intent edit = shadowOf(account).getNextStartedActivity();
        ModifyNickActivity nick = Robolectric.buildActivity(ModifyNickActivity.class, edit).setup().get();
        ((EditText) nick.findViewById(R.id.et_nick)).setText("小红");
        nick.findViewById(R.id.tv_save).performClick();
        waitFor(nick::isFinishing);
        assertEquals("小红", text(account, R.id.tv_nick_name));

        AccountActivity reopened = Robolectric.buildActivity(AccountActivity.class).setup().get();
        assertEquals("小红", text(reopened, R.id.tv_nick_name));
    }

    @Test
    public void signingOutOnTheAccountPageClearsTheUser() throws Exception {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.tv_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.melvetro.login.R.id.tv_confirm).performClick();

        waitFor(account::isFinishing);
        assertFalse(UserHelper.isLogin());
        assertEquals("", UserHelper.getNickName());
    }
}
