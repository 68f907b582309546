package com.melvetro.sbookkeeping.period;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Views.find;
import static testsupport.Waits.settle;
import static testsupport.Waits.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.AddPeriodBillActivity;
import com.melvetro.sbookkeeping.activity.PeriodBillListActivity;
import com.melvetro.sbookkeeping.activity.PeriodBillTypeActivity;
import com.melvetro.sbookkeeping.database.entity.PeriodBIllEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import app.backup.AppConfig;
import app.backup.AppContext;
import app.backup.BookIdProvider;
import app.backup.CalendarHelper;
import app.backup.DbManager;
import app.backup.RecurringBillGenerator;
import testsupport.FirstRun;

/**
 * Recurring bills: the bills that came due are made at start, once; an ended rule makes no more;
 * one is created from its screens and deleted from them.
 */
@RunWith(RobolectricTestRunner.class)
public class PeriodBillTest {
    private static final long DAY = 24 * 3600 * 1000L;

    @Before
    public void setUp() {
        BookKeepingApp.appContext = RuntimeEnvironment.getApplication();
        AppContext.init(RuntimeEnvironment.getApplication());
        DbManager.getInstance().clearAll();
    }

    private static void tapRow(Activity activity, String text) {
        View row = find(activity.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** A daily rent of 10 that began daysAgo days ago and ends endDaysAgo days ago (null: never). */
    private static PeriodBIllEntity dailyRent(int daysAgo, Integer endDaysAgo) {
        PeriodBIllEntity rent = new PeriodBIllEntity();
        rent.periodId = BookIdProvider.generateId();
        rent.createDate = System.currentTimeMillis();
        rent.subTypeName = "房租";
        rent.money = 10;
        rent.startDate = CalendarHelper.getDayStart(System.currentTimeMillis() - daysAgo * DAY);
        rent.repeat = AppConfig.PeriodBill.REPEAT_DAY;
        rent.repeatEndDate = endDaysAgo == null ? AppConfig.PeriodBill.REPEAT_NEVER_END
                : CalendarHelper.getDayStart(System.currentTimeMillis() - endDaysAgo * DAY);
        rent.book_id = BookIdProvider.getCurrentBookId();
        DbManager.getInstance().savePeriodBill(rent);
        return rent;
    }

    private static int bills(PeriodBIllEntity rule) {
        return DbManager.getInstance().countPeriodBillRecords(rule.periodId);
    }

    @Test
    public void dueBillsAreMadeAtStartAndNotTwice() throws Exception {
        PeriodBIllEntity rent = dailyRent(3, null);
        RecurringBillGenerator.generatePendingBills();
        // Three days ago, two days ago, yesterday and today.
        waitFor(() -> bills(rent) == 4);
        RecurringBillGenerator.generatePendingBills();
        settle();
        assertEquals(4, bills(rent));
    }

    @Test
    public void endedRuleMakesNoBillsPastItsEnd() throws Exception {
        PeriodBIllEntity rent = dailyRent(10, 5);
        RecurringBillGenerator.generatePendingBills();
        waitFor(() -> bills(rent) == 6);
        RecurringBillGenerator.generatePendingBills();
        settle();
        assertEquals(6, bills(rent));
    }

    @Test
    public void monthlyRuleOnThe31stMakesNoBillPastItsEnd() throws Exception {
        // Last year from 31 January to 30 March: February has no 31st and 31 March is past the end.
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(Calendar.getInstance().get(Calendar.YEAR) - 1, Calendar.JANUARY, 31);
        PeriodBIllEntity rent = new PeriodBIllEntity();
        rent.periodId = BookIdProvider.generateId();
        rent.createDate = System.currentTimeMillis();
        rent.subTypeName = "房租";
        rent.money = 10;
        rent.startDate = day.getTimeInMillis();
        rent.repeat = AppConfig.PeriodBill.REPEAT_MONTH;
        day.set(Calendar.MONTH, Calendar.MARCH);
        day.set(Calendar.DAY_OF_MONTH, 30);
        rent.repeatEndDate = day.getTimeInMillis();
        rent.book_id = BookIdProvider.getCurrentBookId();
        DbManager.getInstance().savePeriodBill(rent);
        RecurringBillGenerator.generatePendingBills();
        waitFor(() -> bills(rent) > 0);
        settle();
        assertEquals(1, bills(rent));
    }

    @Test
    public void createdOnItsScreenRecordsTodaysBill() throws Exception {
        FirstRun.agree();   // the categories the first start seeds
        Activity add = Robolectric.buildActivity(AddPeriodBillActivity.class).setup().get();
        add.findViewById(R.id.select_type).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        Activity types = Robolectric.buildActivity(PeriodBillTypeActivity.class, pick).setup().get();
        waitFor(() -> find(types.getWindow().getDecorView(), "住房") != null);
        ((View) find(types.getWindow().getDecorView(), "住房").getParent()).performClick();
        assertTrue(types.isFinishing());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(types).getResultIntent());

        ((EditText) add.findViewById(R.id.et_money)).setText("2000");
        add.findViewById(R.id.vg_select_start_date).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        add.findViewById(R.id.vg_select_repeat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_month).performClick();
        add.findViewById(R.id.tv_right).performClick();

        assertTrue(add.isFinishing());
        PeriodBIllEntity saved = DbManager.getInstance().listPeriodBills().get(0);
        assertEquals(AppConfig.PeriodBill.REPEAT_MONTH, saved.repeat);
        // It starts today, so today's bill is recorded at once.
        assertEquals(1, bills(saved));
    }

    @Test
    public void deletedFromItsScreenMakesNoMoreBills() throws Exception {
        PeriodBIllEntity rent = dailyRent(0, null);
        Activity list = Robolectric.buildActivity(PeriodBillListActivity.class).setup().get();
        waitFor(() -> find(list.getWindow().getDecorView(), "房租") != null);
        tapRow(list, "房租");
        Activity edit = Robolectric.buildActivity(AddPeriodBillActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        edit.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(edit.isFinishing());
        settle();
        assertNull(find(list.getWindow().getDecorView(), "房租"));
        RecurringBillGenerator.generatePendingBills();
        settle();
        assertEquals(0, bills(rent));
    }

    @Test
    public void savingWithoutACategoryIsRefused() throws Exception {
        Activity add = Robolectric.buildActivity(AddPeriodBillActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_money)).setText("2000");
        add.findViewById(R.id.tv_right).performClick();
        settle();
        assertEquals("请选择类别", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(DbManager.getInstance().listPeriodBills().isEmpty());
    }
}
