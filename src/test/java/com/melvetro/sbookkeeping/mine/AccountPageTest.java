package com.melvetro.sbookkeeping.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Waits.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.AccountActivity;
import com.melvetro.sbookkeeping.activity.MainActivity;
import com.melvetro.sbookkeeping.activity.ModifyNickActivity;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.helper.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import app.backup.AppContext;
import app.backup.BookIdProvider;
import app.backup.BookKeepingRepository;
import app.backup.CalendarHelper;
import app.backup.DbManager;
import stubserver.StubServer;
import stubserver.StubServers;
import testsupport.FirstRun;
import testsupport.SignIn;

/**
 * Mine and the account page against the stand-in server: signing in with WeChat, a nickname
 * edited on the account page, back up now, and signing out (which wipes the local data).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPageTest {
    private StubServer server;
    private ActivityController<MainActivity> home;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = StubServers.start();
        Application app = RuntimeEnvironment.getApplication();
        BookKeepingApp.appContext = app;
        AppContext.init(app);
        FirstRun.agree();   // the default book and categories as the first start seeds them
        SignIn.initLoginModule();
        home = Robolectric.buildActivity(MainActivity.class).setup().visible();
        main = home.get();
        main.findViewById(R.id.vg_mine).performClick();
    }

    @After
    public void tearDown() {
        home.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Mine's profile row while signed out: the login page, WeChat, and the pull that follows. */
    private void signInFromMine() throws Exception {
        main.findViewById(R.id.vg_people).performClick();
        SignIn.withWeChat();
        waitFor(UserHelper::isLogin);
        waitFor(() -> text(main, R.id.tv_user_nick).equals(UserHelper.getNickName()));
    }

    private AccountActivity openAccountPage() {
        main.findViewById(R.id.vg_people).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        while (!AccountActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        return Robolectric.buildActivity(AccountActivity.class, next).setup().get();
    }

    /** Signs out there; the local data is wiped. */
    private void signOutOnAccountPage() throws Exception {
        AccountActivity account = openAccountPage();
        account.findViewById(R.id.tv_logout).performClick();
        if ("还有数据未备份成功，请稍后再试".equals(ShadowToast.getTextOfLatestToast())) {
            // The page backs the data up first; the user tries again once that is done.
            waitFor(() -> !BookKeepingRepository.getInstance().hasUnBackUpData());
            account.findViewById(R.id.tv_logout).performClick();
        }
        ShadowDialog.getLatestDialog().findViewById(com.melvetro.login.R.id.tv_confirm).performClick();
        waitFor(account::isFinishing);
        assertFalse(UserHelper.isLogin());
        assertEquals("", UserHelper.getNickName());
    }

    @Test
    public void aNicknameChangedOnTheAccountPageIsStillThereAfterSigningOutAndIn() throws Exception {
        signInFromMine();
        String uuid = UserHelper.getUserId();
        assertEquals(server.login.user(uuid).get("name"), text(main, R.id.tv_user_nick));

        AccountActivity account = openAccountPage();
        account.findViewById(R.id.vg_change_nick).performClick();
        Intent edit = shadowOf(account).getNextStartedActivity();
        ModifyNickActivity nick = Robolectric.buildActivity(ModifyNickActivity.class, edit).setup().get();
        ((EditText) nick.findViewById(R.id.et_nick)).setText("小刚记账");
        nick.findViewById(R.id.tv_save).performClick();
        waitFor(nick::isFinishing);
        assertEquals("小刚记账", text(account, R.id.tv_nick_name));
        assertEquals("小刚记账", text(main, R.id.tv_user_nick));
        account.finish();

        signOutOnAccountPage();
        signInFromMine();
        assertEquals(uuid, UserHelper.getUserId());
        assertEquals("小刚记账", text(main, R.id.tv_user_nick));
    }

    @Test
    public void aBirthdayPickedOnTheAccountPageIsShownAndSaved() throws Exception {
        signInFromMine();
        AccountActivity account = openAccountPage();
        account.findViewById(R.id.vg_change_birthday).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.melvetro.login.R.id.tv_confirm).performClick();
        waitFor(() -> UserHelper.getUserBirthday() != 0);
        assertEquals("1950年01月01日", text(account, R.id.tv_birthday));
        assertEquals("1950年01月01日", CalendarHelper.formatDate(UserHelper.getUserBirthday()));
    }

    @Test
    public void billsBackedUpFromMineComeBackWhenSigningInAfterSignOut() throws Exception {
        signInFromMine();
        Calendar now = Calendar.getInstance();
        BillEntity bill = new BillEntity();
        bill.billId = BookIdProvider.generateId();
        bill.bookId = BookIdProvider.getCurrentBookId();
        bill.subType = 1;
        bill.subTypeName = "餐饮";
        bill.money = 23.5;
        bill.happenDate = now.getTimeInMillis();
        bill.year = now.get(Calendar.YEAR);
        bill.month = now.get(Calendar.MONTH) + 1;
        bill.day = now.get(Calendar.DAY_OF_MONTH);
        DbManager.getInstance().insertBill(bill);

        main.findViewById(R.id.vg_data_backup).performClick();
        waitFor(() -> "备份成功".equals(ShadowToast.getTextOfLatestToast()));

        signOutOnAccountPage();
        assertTrue(DbManager.getDatabase().billInstance().getBill(bill.billId) == null);
        signInFromMine();
        waitFor(() -> DbManager.getDatabase().billInstance().getBill(bill.billId) != null);
        assertEquals(23.5, DbManager.getDatabase().billInstance().getBill(bill.billId).money, 0.001);
    }
}
