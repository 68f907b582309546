package com.melvetro.sbookkeeping.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Waits.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.ChartDayTrendDetailActivity;
import com.melvetro.sbookkeeping.database.entity.BillEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import app.backup.BookIdProvider;
import app.backup.ChartFragment;
import app.backup.ChartListFragment;
import app.backup.DbManager;
import app.backup.TrendFragment;
import testsupport.FirstRun;
import testsupport.Views;

@RunWith(RobolectricTestRunner.class)
public class ChartsTabTest {

    private static void bill(int type, int subType, String name, double money, int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, 12);
        BillEntity b = new BillEntity();
        b.billId = UUID.randomUUID().toString();
        b.bookId = BookIdProvider.getCurrentBookId();
        b.type = type;
        b.subType = subType;
        b.subTypeName = name;
        b.money = money;
        b.year = c.get(Calendar.YEAR);
        b.month = c.get(Calendar.MONTH) + 1;
        b.day = day;
        b.happenDate = c.getTimeInMillis();
        b.createDate = c.getTimeInMillis();
        DbManager.getInstance().insertBill(b);
    }

    private static <T extends ChartListFragment> T page(FragmentActivity a, Class<T> cls, int queryType) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && ((ChartListFragment) f).getQueryType() == queryType) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no chart page " + queryType);
    }

    /** The rows a chart page shows, each as "name|money|share". */
    private static List<String> rows(ChartListFragment page, int nameId) {
        RecyclerView list = page.billList;
        Views.layOut(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(nameId);
            if (name != null) {
                TextView money = list.getChildAt(i).findViewById(R.id.tv_money);
                TextView share = list.getChildAt(i).findViewById(R.id.tv_percent);
                rows.add(name.getText() + "|" + money.getText() + "|" + share.getText());
            }
        }
        return rows;
    }

    private static FragmentActivity openChartsTab() throws Exception {
        FirstRun.agree();   // the default book and categories as the first start seeds them
        bill(0, 1, "餐饮", 30, 1);
        bill(0, 1, "餐饮", 10, 2);
        bill(0, 4, "交通", 60, 2);
        bill(1, 101, "工资", 500, 2);
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ChartFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void categoryChartListsEachCategoryWithItsSumAndShare_andTrendEachDay() throws Exception {
        FragmentActivity a = openChartsTab();
        ChartListFragment category = page(a, ChartListFragment.class, 2);
        waitFor(() -> category.adapter.getData().size() == 2);
        List<String> rows = rows(category, R.id.tv_subtype);
        assertEquals("交通|-60.00|60.00%", rows.get(0));
        assertEquals("餐饮|-40.00|40.00%", rows.get(1));

        TrendFragment trend = page(a, TrendFragment.class, 1);
        waitFor(() -> trend.adapter.getData().size() == 2);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        List<String> days = rows(trend, R.id.tv_date);
        assertTrue(days.get(0), days.get(0).startsWith(month + "月2日|-70.00|"));
        assertTrue(days.get(1), days.get(1).startsWith(month + "月1日|-30.00|"));
    }

    @Test
    public void tappingACategoryOpensItsDayTrend() throws Exception {
        FragmentActivity a = openChartsTab();
        ChartListFragment category = page(a, ChartListFragment.class, 2);
        waitFor(() -> category.adapter.getData().size() == 2);
        rows(category, R.id.tv_subtype);
        // Row 0 of the list is the pie header; row 1 is the first category (交通).
        category.billList.getChildAt(1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ChartDayTrendDetailActivity.class.getName(), next.getComponent().getClassName());

        ChartDayTrendDetailActivity detail = Robolectric.buildActivity(ChartDayTrendDetailActivity.class, next).setup().get();
        RecyclerView bills = detail.findViewById(R.id.rv_bill);
        waitFor(() -> bills.getAdapter().getItemCount() > 0);
        assertTrue(!detail.isFinishing());
    }

    @Test
    public void switchingToIncomeShowsOnlyIncome() throws Exception {
        FragmentActivity a = openChartsTab();
        ChartListFragment category = page(a, ChartListFragment.class, 2);
        waitFor(() -> category.adapter.getData().size() == 2);
        a.findViewById(R.id.ct_income).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = rows(category, R.id.tv_subtype);
        assertEquals(1, rows.size());
        assertEquals("工资|+500.00|100.00%", rows.get(0));
    }

    @Test
    public void pickingLastMonthShowsOnlyItsBills() throws Exception {
        FragmentActivity a = openChartsTab();
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        BillEntity rent = new BillEntity();
        rent.billId = UUID.randomUUID().toString();
        rent.bookId = BookIdProvider.getCurrentBookId();
        rent.subType = 13;
        rent.subTypeName = "住房";
        rent.money = 1000;
        rent.year = last.get(Calendar.YEAR);
        rent.month = last.get(Calendar.MONTH) + 1;
        rent.day = 1;
        rent.happenDate = last.getTimeInMillis();
        DbManager.getInstance().insertBill(rent);
        ChartListFragment category = page(a, ChartListFragment.class, 2);
        waitFor(() -> category.adapter.getData().size() == 2);

        a.findViewById(R.id.tv_selected_range).performClick();
        android.app.Dialog popup = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.tv_month).performClick();
        android.view.ViewGroup options = popup.findViewById(R.id.vg_options);
        options.getChildAt(1).performClick();
        waitFor(() -> category.adapter.getData().size() == 1);
        assertEquals(rent.year + "年" + rent.month + "月", ((TextView) a.findViewById(R.id.tv_selected_range)).getText().toString());
        assertEquals("住房|-1000.00|100.00%", rows(category, R.id.tv_subtype).get(0));
    }
}
