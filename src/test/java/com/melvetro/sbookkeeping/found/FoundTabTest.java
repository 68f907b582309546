package com.melvetro.sbookkeeping.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Views.shows;
import static testsupport.Waits.waitFor;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.MainActivity;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.database.entity.MemberEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;

import app.backup.AppContext;
import app.backup.BookIdProvider;
import app.backup.DbManager;
import app.backup.JsonUtils;
import testsupport.FirstRun;

/**
 * The Found tab (tab 2 of MainActivity) and the shared book's invite code.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundTabTest {
    private ActivityController<MainActivity> home;

    @Before
    public void setUp() throws Exception {
        BookKeepingApp.appContext = RuntimeEnvironment.getApplication();
        AppContext.init(RuntimeEnvironment.getApplication());
        FirstRun.agree();   // the default book and categories as the first start seeds them
    }

    @After
    public void tearDown() {
        if (home != null) {
            home.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void storeExpense(double money, MemberEntity member) {
        Calendar now = Calendar.getInstance();
        BillEntity bill = new BillEntity();
        bill.billId = BookIdProvider.generateId();
        bill.bookId = BookIdProvider.getCurrentBookId();
        bill.type = 0;
        bill.subType = 1;
        bill.subTypeName = "餐饮";
        bill.money = money;
        bill.happenDate = now.getTimeInMillis();
        bill.year = now.get(Calendar.YEAR);
        bill.month = now.get(Calendar.MONTH) + 1;
        bill.day = now.get(Calendar.DAY_OF_MONTH);
        if (member != null) {
            bill.extra3 = JsonUtils.toJson(Collections.singletonList(member));
        }
        DbManager.getInstance().insertBill(bill);
    }

    @Test
    public void foundTabShowsEachMembersSpending() throws Exception {
        MemberEntity mother = new MemberEntity();
        mother.memberId = "m-mother";
        mother.memberName = "妈妈";
        mother.type = 2;
        storeExpense(30, mother);
        storeExpense(12, null);

        home = Robolectric.buildActivity(MainActivity.class).setup().visible();
        Activity main = home.get();
        main.findViewById(R.id.vg_found).performClick();
        View members = main.findViewById(R.id.rv_member);
        waitFor(() -> members != null && shows(members, "妈妈"));
        assertTrue(shows(members, "-30.00"));
        assertTrue(shows(members, "自己"));
        assertTrue(shows(members, "-12.00"));
    }

    @Test
    public void inviteCodeOverTheBindLimitIsRefused() throws Exception {
        for (int i = 0; i < 6; i++) {
            storeExpense(1, null);
        }
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null,
                "GONGXIANGJIZHANG-{\"invitationCode\":\"ABC123\"}"));
        main.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无法绑定，请在留言板联系客服", ShadowToast.getTextOfLatestToast());
        assertTrue(TextUtils.isEmpty(MainActivity.invitationCode));
    }
}
