package com.melvetro.sbookkeeping.smallwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Waits.waitFor;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.BillEditActivity;
import com.melvetro.sbookkeeping.activity.SelectWidgetActivity;
import com.melvetro.sbookkeeping.browser.WebViewActivity;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.database.entity.NewBudgetEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Calendar;

import app.backup.AppContext;
import app.backup.AppWidgetUpdater;
import app.backup.BookIdProvider;
import app.backup.DbManager;
import testsupport.FirstRun;

/**
 * The home-screen widgets as the launcher hosts them: placed, refreshed after data changes, tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private ShadowAppWidgetManager widgets;
    private final Calendar now = Calendar.getInstance();

    @Before
    public void setUp() throws Exception {
        BookKeepingApp.appContext = RuntimeEnvironment.getApplication();
        AppContext.init(RuntimeEnvironment.getApplication());
        FirstRun.agree();   // the default book and categories as the first start seeds them
        widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    private String text(int widgetId, int viewId) {
        return ((TextView) widgets.getViewFor(widgetId).findViewById(viewId)).getText().toString();
    }

    private void storeBill(int type, int subType, String name, double money) {
        BillEntity bill = new BillEntity();
        bill.billId = BookIdProvider.generateId();
        bill.bookId = BookIdProvider.getCurrentBookId();
        bill.type = type;
        bill.subType = subType;
        bill.subTypeName = name;
        bill.money = money;
        bill.happenDate = now.getTimeInMillis();
        bill.year = now.get(Calendar.YEAR);
        bill.month = now.get(Calendar.MONTH) + 1;
        bill.day = now.get(Calendar.DAY_OF_MONTH);
        DbManager.getInstance().insertBill(bill);
    }

    @Test
    public void monthAndRankWidgetsShowTheBillJustAdded() throws Exception {
        int month = widgets.createWidget(MonthBillBigWidget.class, R.layout.layout_widget_month_bill_big);
        widgets.createWidget(MonthExpendRankWidget.class, R.layout.layout_widget_month_expend_rank);
        storeBill(1, 34, "工资", 500);

        ActivityController<BillEditActivity> controller = Robolectric.buildActivity(BillEditActivity.class).setup();
        BillEditActivity editor = controller.get();
        waitFor(() -> editor.getSubTypeName().equals("餐饮"));
        editor.findViewById(R.id.btnNumber1).performClick();
        editor.findViewById(R.id.btnNumber2).performClick();
        editor.findViewById(R.id.btnDone).performClick();
        waitFor(editor::isFinishing);
        controller.pause().stop().destroy();

        assertEquals("12.00", text(month, R.id.tv_expend));
        assertEquals("500.00", text(month, R.id.tv_income));
        assertEquals("488.00", text(month, R.id.tv_balance));

        RemoteViewsService.RemoteViewsFactory rank = Robolectric.setupService(MonthRankService.class)
                .onGetViewFactory(new Intent());
        rank.onDataSetChanged();
        assertEquals(1, rank.getCount());
        View row = rank.getViewAt(0).apply(RuntimeEnvironment.getApplication(),
                new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("餐饮", ((TextView) row.findViewById(R.id.tv_subtype)).getText().toString());
        assertEquals("-12.00", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
    }

    private int budgetWidgetWith(double budget, double spent) {
        int id = widgets.createWidget(BudgetWidget.class, R.layout.layout_widget_budget);
        NewBudgetEntity total = new NewBudgetEntity();
        total.budgetId = BookIdProvider.generateId();
        total.bookId = BookIdProvider.getCurrentBookId();
        total.dateType = 2;
        total.year = now.get(Calendar.YEAR);
        total.month = now.get(Calendar.MONTH) + 1;
        total.money = budget;
        DbManager.getInstance().saveBudgetsNoFlow(java.util.Collections.singletonList(total));
        storeBill(0, 1, "餐饮", spent);
        AppWidgetUpdater.updateBudgetWidget();
        return id;
    }

    @Test
    public void budgetWidgetShowsWhatIsLeft() {
        int id = budgetWidgetWith(1000, 250);
        assertEquals("1000.00", text(id, R.id.tv_total));
        assertEquals("250.00", text(id, R.id.tv_used));
        assertEquals("750.00", text(id, R.id.tv_remain));
        assertEquals("75.00%", text(id, R.id.tv_percent));
    }

    @Test
    public void overspentBudgetSaysSo() {
        int id = budgetWidgetWith(100, 250);
        assertEquals("-150.00", text(id, R.id.tv_remain));
        assertEquals("已超支", text(id, R.id.tv_percent));
    }

    @Test
    public void expenseButtonOpensTheEditorForAnExpense() {
        int id = widgets.createWidget(CreateBillWidget.class, R.layout.layout_widget_create_bill);
        assertEquals("今天还没有记账哦~", text(id, R.id.tv_content));
        widgets.getViewFor(id).findViewById(R.id.tv_create_expend).performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BillEditActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("index", -1));
    }

    @Test
    public void smallWidgetSwitchesToIncome() {
        int id = widgets.createWidget(MonthBillSmallWidget.class, R.layout.layout_widget_month_bill_small);
        storeBill(1, 34, "工资", 500);
        widgets.getViewFor(id).findViewById(R.id.tv_change_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.vg_dialog).getVisibility());

        widgets.getViewFor(id).findViewById(R.id.tv_income_tip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, widgets.getViewFor(id).findViewById(R.id.vg_dialog).getVisibility());
        assertEquals("收入", text(id, R.id.tv_change_type));
        assertEquals("500.00", text(id, R.id.tv_money));
    }

    @Test
    public void pinScreenMarksPlacedWidgetsAndOtherwiseShowsTheHelpPage() {
        widgets.createWidget(CreateBillWidget.class, R.layout.layout_widget_create_bill);
        ActivityController<SelectWidgetActivity> controller = Robolectric.buildActivity(SelectWidgetActivity.class).setup();
        TextView createBill = controller.get().findViewById(R.id.tv_add1);
        assertEquals("已添加", createBill.getText().toString());
        assertTrue(!createBill.isEnabled());

        // this launcher takes no pin requests, so the manual steps are shown
        controller.get().findViewById(R.id.tv_add2).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        controller.pause().stop().destroy();
    }
}
