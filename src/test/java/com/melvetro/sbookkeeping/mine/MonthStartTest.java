package com.melvetro.sbookkeeping.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.util.Pair;
import android.view.ViewGroup;

import com.contrarywind.view.WheelView;
import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.MainActivity;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.helper.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import app.backup.AppContext;
import app.backup.CalendarHelper;
import app.backup.DbManager;
import app.backup.SettingsNavigator;

/** The month start row: a month starting on the 10th runs from the 10th to the 9th of the next month. */
@RunWith(RobolectricTestRunner.class)
public class MonthStartTest {

    private static BillEntity bill(String billId, int month, int day) {
        Calendar when = Calendar.getInstance();
        when.clear();
        when.set(2024, month - 1, day, 12, 0);
        BillEntity bill = new BillEntity();
        bill.billId = billId;
        bill.bookId = "book1";
        bill.year = 2024;
        bill.month = month;
        bill.day = day;
        bill.happenDate = when.getTimeInMillis();
        return bill;
    }

    @Test
    public void aMonthStartOfTheTenthMovesTheMonthsRange() {
        Application app = RuntimeEnvironment.getApplication();
        BookKeepingApp.appContext = app;
        AppContext.init(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SettingsNavigator.toMonthStartManager(main);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) ((ViewGroup) picker.findViewById(R.id.optionspicker)).getChildAt(0)).setCurrentItem(9);
        picker.findViewById(com.melvetro.login.R.id.tv_confirm).performClick();
        assertEquals(10, UserHelper.getMonthStartDay());

        DbManager db = DbManager.getInstance();
        db.clearAll();
        db.insertBill(bill("mar5", 3, 5));
        db.insertBill(bill("mar15", 3, 15));
        db.insertBill(bill("apr9", 4, 9));
        Pair<Long, Long> march = CalendarHelper.monthRange(2024, 3, UserHelper.getMonthStartDay());
        List<BillEntity> bills = db.listBillsByPeriod("book1", march.first, march.second);
        assertEquals(2, bills.size());
        for (BillEntity bill : bills) {
            assertEquals(true, bill.billId.equals("mar15") || bill.billId.equals("apr9"));
        }
    }
}
