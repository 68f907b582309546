package com.melvetro.sbookkeeping.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Waits.waitFor;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.login.base.repository.UserAccountModel;
import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.ShareMemberListActivity;
import com.melvetro.sbookkeeping.activity.MainActivity;
import com.melvetro.sbookkeeping.helper.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;

import app.backup.AppContext;
import okhttp3.FormBody;
import stubserver.StubServer;
import stubserver.StubServers;
import testsupport.FirstRun;
import testsupport.SignIn;
import testsupport.Views;

/**
 * A signed-in user opens the app with a partner's invite code on the clipboard: the local data is
 * backed up and wiped, the user signs in again and the server puts the two in one group.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteJoinTest {
    private StubServer server;
    private ActivityController<MainActivity> home;

    @Before
    public void setUp() throws Exception {
        server = StubServers.start();
        Application app = RuntimeEnvironment.getApplication();
        BookKeepingApp.appContext = app;
        AppContext.init(app);
        FirstRun.agree();   // the default book and categories as the first start seeds them
        SignIn.initLoginModule();
    }

    @After
    public void tearDown() {
        home.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        UserAccountModel.clearUserInfo();
        UserHelper.logout();
        MainActivity.invitationCode = "";
    }

    @Test
    public void ownerSeesTheDeleteButtonOnThePartnersRowAndUnbindsThem() throws Exception {
        String partner = SignIn.partnerSignsIn(server);
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        UserHelper.loginWithWeChat(null, main);
        SignIn.withWeChat();
        waitFor(UserHelper::isLoggedIn);
        // the partner enters this user's invite code on their phone; the Mine tab's refresh learns of it
        SignIn.partnerEntersInviteCode(server, partner);
        UserHelper.refreshUserInfo(null);
        waitFor(UserHelper::isAdmin);

        main.findViewById(R.id.vg_found).performClick();
        main.findViewById(R.id.iv_share_more).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        while (!ShareMemberListActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        ShareMemberListActivity page = Robolectric.buildActivity(ShareMemberListActivity.class, next).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_sharer);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        Views.layOut(list);
        // the owner's own row first, then the partner's
        ImageView del = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_del);
        assertEquals(View.VISIBLE, del.getVisibility());
        assertNotEquals(Color.WHITE, ((GradientDrawable) del.getDrawable()).getColor().getDefaultColor());   // on a white row

        del.performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(UserHelper.getWhetherInShare());
    }

    @Test
    public void inviteCodeOnTheClipboardJoinsTheGroupOnTheServer() throws Exception {
        String partner = SignIn.partnerSignsIn(server);
        String partnerCode = (String) server.login.user(partner).get("inviteCode");
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        UserHelper.loginWithWeChat(null, main);
        SignIn.withWeChat();
        waitFor(UserHelper::isLoggedIn);
        String uuid = UserHelper.getUserId();
        assertFalse(UserHelper.getWhetherInShare());

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null,
                "GONGXIANGJIZHANG-{\"invitationCode\":\"" + partnerCode + "\"}"));
        main.onWindowFocusChanged(true);
        assertEquals(partnerCode, MainActivity.invitationCode);
        // backed up and wiped, the user is signed out and sent to the login page again
        waitFor(() -> !UserHelper.isLoggedIn());
        SignIn.withWeChat();

        waitFor(UserHelper::isLoggedIn);
        assertEquals(uuid, UserHelper.getUserId());
        assertTrue(UserHelper.getWhetherInShare());
        assertEquals(partner, UserHelper.getShareMasterUuid());
        assertTrue(TextUtils.isEmpty(MainActivity.invitationCode));
    }

    @Test
    public void inviteCodeOnTheClipboardSignsOutOnceASlowBackupIsDone() throws Exception {
        String partnerCode = (String) server.login.user(SignIn.partnerSignsIn(server)).get("inviteCode");
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        UserHelper.loginWithWeChat(null, main);
        SignIn.withWeChat();
        waitFor(UserHelper::isLoggedIn);

        // a slow network: the server answers one request at a time and the first takes 1.5 s
        CountDownLatch busy = new CountDownLatch(1);
        server.register("/slow", r -> { busy.countDown(); Thread.sleep(1500); return "{}"; });
        new Thread(() -> { try { SignIn.post(server, new FormBody.Builder().build(), "/slow"); } catch (Exception ignored) { } }).start();
        busy.await();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null,
                "GONGXIANGJIZHANG-{\"invitationCode\":\"" + partnerCode + "\"}"));
        main.onWindowFocusChanged(true);
        // backed up once the server answers, then wiped and signed out
        waitFor(() -> !UserHelper.isLoggedIn());
    }
}
