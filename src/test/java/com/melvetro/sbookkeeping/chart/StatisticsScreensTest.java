package com.melvetro.sbookkeeping.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Waits.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.ChartActivity;
import com.melvetro.sbookkeeping.activity.ChartDetailActivity;
import com.melvetro.sbookkeeping.activity.ChartYearTrendDetailActivity;
import com.melvetro.sbookkeeping.activity.MainActivity;
import com.melvetro.sbookkeeping.activity.StatisticsActivity;
import com.melvetro.sbookkeeping.activity.YearBillActivity;
import com.melvetro.sbookkeeping.database.entity.BillEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import app.backup.AppContext;
import app.backup.BookIdProvider;
import app.backup.DbManager;
import app.backup.StatisticsFragment;
import testsupport.FirstRun;
import testsupport.Views;

/** The month's statistics and the year's bills, with the bills behind a category. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsScreensTest {
    private final int year = Calendar.getInstance().get(Calendar.YEAR);
    private final int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        BookKeepingApp.appContext = RuntimeEnvironment.getApplication();
        AppContext.init(RuntimeEnvironment.getApplication());
        FirstRun.agree();   // the default book and categories as the first start seeds them
        bill(0, 1, "餐饮", 30, "午饭");
        bill(0, 4, "交通", 60, "打车");
        bill(1, 101, "工资", 500, "月薪");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void bill(int type, int subType, String name, double money, String remark) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        BillEntity b = new BillEntity();
        b.billId = BookIdProvider.generateId();
        b.bookId = BookIdProvider.getCurrentBookId();
        b.type = type;
        b.subType = subType;
        b.subTypeName = name;
        b.remarks = remark;
        b.money = money;
        b.year = year;
        b.month = month;
        b.day = 1;
        b.happenDate = c.getTimeInMillis();
        b.createDate = c.getTimeInMillis();
        DbManager.getInstance().insertBill(b);
    }

    /** The view showing exactly this text, once the lists are laid out; null when none does. */
    private static View find(View view, String text) {
        if (view instanceof RecyclerView) {
            Views.layOut(view);
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void monthStatisticsShowTotalsAndACategoryOpensItsBills() throws Exception {
        StatisticsActivity.start(host, year, month);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity stats = Robolectric.buildActivity(StatisticsActivity.class, intent).setup().get();
        waitFor(() -> find(stats.getWindow().getDecorView(), "交通") != null);
        assertEquals(year + "年" + month + "月", text(stats, R.id.tv_title));
        assertEquals("90.00", text(stats, R.id.tv_expend));
        assertEquals("500.00", text(stats, R.id.tv_income));
        assertEquals("410.00", text(stats, R.id.tv_balance));

        View row = find(stats.getWindow().getDecorView(), "交通");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = shadowOf(stats).getNextStartedActivity();
        assertEquals(ChartDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(ChartDetailActivity.class, next).setup().get();
        waitFor(() -> find(detail.getWindow().getDecorView(), "打车") != null);
        assertEquals(null, find(detail.getWindow().getDecorView(), "午饭"));
    }

    @Test
    public void yearBillListsTheMonthAndItsBills() throws Exception {
        YearBillActivity.start(host, month);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(YearBillActivity.class, intent).setup().get();
        waitFor(() -> find(page.getWindow().getDecorView(), "月薪") != null);
        assertEquals(year + "年", text(page, R.id.tv_year));
        View monthRow = find(page.getWindow().getDecorView(), month + "月");
        while (!(monthRow.getParent() instanceof RecyclerView)) {
            monthRow = (View) monthRow.getParent();
        }
        assertEquals("90.00", ((TextView) monthRow.findViewById(R.id.tv_expend)).getText().toString());
        assertTrue(find(page.getWindow().getDecorView(), "打车") != null);
    }

    @Test
    public void fullPageCategoryChartShowsTheYear_aCategoryOpensItsYearTrend() throws Exception {
        ChartActivity.start(host, 2);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity chart = Robolectric.buildActivity(ChartActivity.class, intent).setup().get();
        waitFor(() -> find(chart.getWindow().getDecorView(), "交通") != null);
        assertEquals(year + "年", text(chart, R.id.tv_selected_range));
        View row = find(chart.getWindow().getDecorView(), "交通");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = shadowOf(chart).getNextStartedActivity();
        assertEquals(ChartYearTrendDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity trend = Robolectric.buildActivity(ChartYearTrendDetailActivity.class, next).setup().get();
        // The year's total of that category alone, with its month below.
        waitFor(() -> text(trend, R.id.tv_balance).startsWith("60"));
        assertTrue(find(trend.getWindow().getDecorView(), year + "年" + month + "月") != null);
    }

    @Test
    public void homeActionOpensTheCategorysBillsOfToday() throws Exception {
        Intent intent = new Intent(host, MainActivity.class).putExtra("action", "toClassifyChartDetail")
                .putExtra("subType", 4).putExtra("subTypeName", "交通");
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().equals(ChartDetailActivity.class.getName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        Activity detail = Robolectric.buildActivity(ChartDetailActivity.class, next).setup().get();
        waitFor(() -> find(detail.getWindow().getDecorView(), "打车") != null);
        assertEquals(null, find(detail.getWindow().getDecorView(), "午饭"));
    }

    @Test
    public void turningTheScreenKeepsOneStatisticsPage() throws Exception {
        StatisticsActivity.start(host, year, month);
        ActivityController<StatisticsActivity> stats =
                Robolectric.buildActivity(StatisticsActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        stats.recreate();
        int pages = 0;
        for (Fragment fragment : stats.get().getSupportFragmentManager().getFragments()) {
            pages += fragment instanceof StatisticsFragment ? 1 : 0;
        }
        assertEquals(1, pages);
    }
}
