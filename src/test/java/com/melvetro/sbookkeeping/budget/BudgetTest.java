package com.melvetro.sbookkeeping.budget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Views.find;
import static testsupport.Waits.settle;
import static testsupport.Waits.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.BudgetActivity;
import com.melvetro.sbookkeeping.activity.MainActivity;
import com.melvetro.sbookkeeping.activity.NewBudgetDetailActivity;
import com.melvetro.sbookkeeping.activity.NewBudgetEditActivity;
import com.melvetro.sbookkeeping.activity.SetBudgetSortActivity;
import com.melvetro.sbookkeeping.activity.VipPrivilegeActivity;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.database.entity.BudgetEntity;
import com.melvetro.sbookkeeping.database.entity.NewBudgetEntity;
import com.melvetro.sbookkeeping.event.DatePopupSelectEvent;
import com.melvetro.sbookkeeping.helper.UserHelper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import app.backup.AppConfig;
import app.backup.AppContext;
import app.backup.BookIdProvider;
import app.backup.DbManager;
import testsupport.FirstRun;
import testsupport.Views;

/**
 * The budget jobs as a user meets them: the month's budget against what was spent, a category's
 * budget against that category's spending, setting and clearing the total, and the older page.
 */
@RunWith(RobolectricTestRunner.class)
public class BudgetTest {
    private final int year = Calendar.getInstance().get(Calendar.YEAR);
    private final int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private final String book = BookIdProvider.getCurrentBookId();

    private Intent start;

    @Before
    public void setUp() throws Exception {
        BookKeepingApp.appContext = RuntimeEnvironment.getApplication();
        AppContext.init(RuntimeEnvironment.getApplication());
        start = FirstRun.agree();   // the default book and categories as the first start seeds them
        UserHelper.setLoggedIn(false);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void budget(int subItemType, String name, double money) throws Exception {
        NewBudgetEntity budget = new NewBudgetEntity();
        budget.budgetId = BookIdProvider.generateId();
        budget.bookId = book;
        budget.dateType = AppConfig.Budget.DATE_TYPE_MONTH;
        budget.year = year;
        budget.month = month;
        budget.subItemType = subItemType;
        budget.subItemName = name;
        budget.money = money;
        DbManager.getInstance().saveBudget(budget);
        waitFor(() -> DbManager.getInstance().getMonthBudgetTotal(book, year, month) != null || subItemType != 0);
    }

    private void spend(String category, double money) {
        BillEntity bill = new BillEntity();
        bill.billId = BookIdProvider.generateId();
        bill.bookId = book;
        bill.subTypeName = category;
        bill.money = money;
        bill.year = year;
        bill.month = month;
        bill.day = 1;
        bill.happenDate = System.currentTimeMillis();
        DbManager.getInstance().insertBill(bill);
    }

    @Test
    public void monthBudgetShowsWhatIsLeftAfterSpending() throws Exception {
        budget(0, null, 1000);
        spend("餐饮", 300);
        Activity detail = Robolectric.buildActivity(NewBudgetDetailActivity.class).setup().get();
        waitFor(() -> text(detail, R.id.tv_remain_budget).equals("700.00"));
        assertEquals("预算 1000.00", text(detail, R.id.tv_total_budget));
        assertEquals("支出 300.00", text(detail, R.id.tv_expend));
    }

    @Test
    public void categoryBudgetShowsThatCategorysSpending() throws Exception {
        UserHelper.setLoggedIn(true);
        budget(0, null, 1000);
        budget(AppConfig.Budget.SUB_ITEM_CLASSIFY, "餐饮", 500);
        spend("餐饮", 200);
        spend("交通", 50);
        Activity detail = Robolectric.buildActivity(NewBudgetDetailActivity.class).setup().get();
        waitFor(() -> find(detail.getWindow().getDecorView(), "餐饮") != null);
        View row = find(detail.getWindow().getDecorView(), "餐饮");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        final View shown = row;
        waitFor(() -> text(shown, R.id.tv_expend).equals("200.00"));
        assertEquals("300.00", text(shown, R.id.tv_money));
    }

    @Test
    public void totalSetFromTheHomeHeaderShowsThereAndAnEmptyTotalRemovesIt() throws Exception {
        spend("餐饮", 300);
        Activity main = Robolectric.buildActivity(MainActivity.class, start).setup().visible().get();
        waitFor(() -> text(main, R.id.tv_budget).equals("点击设置"));
        main.findViewById(R.id.vg_budget).performClick();
        Activity detail = Robolectric.buildActivity(NewBudgetDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // With no budget yet the detail screen opens the editor for the month.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent edit = shadowOf(detail).getNextStartedActivity();
        Activity editor = Robolectric.buildActivity(NewBudgetEditActivity.class, edit).setup().get();
        settle();
        ((EditText) editor.findViewById(R.id.et_total_money)).setText("800");
        editor.findViewById(R.id.tv_save).performClick();
        assertTrue(editor.isFinishing());
        waitFor(() -> DbManager.getInstance().getMonthBudgetTotal(book, year, month) != null);
        assertEquals(800, DbManager.getInstance().getMonthBudgetTotal(book, year, month).money, 0.001);
        waitFor(() -> text(main, R.id.tv_budget).equals("500.00"));
        assertEquals("剩余预算", text(main, R.id.tv_budget_tip));

        Activity again = Robolectric.buildActivity(NewBudgetEditActivity.class, edit).setup().get();
        waitFor(() -> text(again, R.id.et_total_money).equals("800.00"));
        ((EditText) again.findViewById(R.id.et_total_money)).setText("");
        again.findViewById(R.id.tv_save).performClick();
        waitFor(() -> DbManager.getInstance().getMonthBudgetTotal(book, year, month) == null);
    }

    @Test
    public void olderPageSetsTheTotalAndACategoryBudget() throws Exception {
        UserHelper.setLoggedIn(true);
        Activity page = Robolectric.buildActivity(BudgetActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog first = ShadowDialog.getLatestDialog();
        ((EditText) first.findViewById(R.id.et_money)).setText("1000");
        first.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> text(page, R.id.tv_total_budget).equals("1000.00"));
        // Adding a category budget is a VIP benefit: without it the benefits page opens.
        page.findViewById(R.id.tv_add_budget).performClick();
        assertEquals(VipPrivilegeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        Activity sort = Robolectric.buildActivity(SetBudgetSortActivity.class).setup().get();
        waitFor(() -> find(sort.getWindow().getDecorView(), "餐饮") != null);
        ((View) find(sort.getWindow().getDecorView(), "餐饮").getParent()).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_money)).setText("300");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(sort.isFinishing());
        waitFor(() -> find(page.getWindow().getDecorView(), "300.00") != null);
        assertEquals(2, DbManager.getDatabase().budgetInstance().listBudget(book, year, month).size());
    }

    @Test
    public void olderPageShowsNoTotalForAMonthWithoutBudget() throws Exception {
        UserHelper.setLoggedIn(true);
        Activity page = Robolectric.buildActivity(BudgetActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog first = ShadowDialog.getLatestDialog();
        ((EditText) first.findViewById(R.id.et_money)).setText("1000");
        first.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> text(page, R.id.tv_percent).equals("100%"));
        assertEquals("1000.00", text(page, R.id.tv_total_budget));

        page.findViewById(R.id.tv_selected_range).performClick();
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                last.get(Calendar.YEAR) + "年" + (last.get(Calendar.MONTH) + 1) + "月").performClick();
        waitFor(() -> text(page, R.id.tv_selected_range).equals(last.get(Calendar.YEAR) + "年" + (last.get(Calendar.MONTH) + 1) + "月"));
        settle();
        assertEquals("0.00", text(page, R.id.tv_total_budget));
    }

    @Test
    public void categoryBudgetsAboveTheTotalRaiseTheTotal() throws Exception {
        UserHelper.setLoggedIn(true);
        DatePopupSelectEvent date = new DatePopupSelectEvent(0);
        date.type = AppConfig.Query.BY_MONTH;
        date.year = year;
        date.month = month;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewBudgetEditActivity.class).putExtra("date", date);
        Activity editor = Robolectric.buildActivity(NewBudgetEditActivity.class, intent).setup().get();
        waitFor(() -> find(editor.getWindow().getDecorView(), "餐饮") != null);
        settle();
        ((EditText) editor.findViewById(R.id.et_total_money)).setText("100");
        View row = find(editor.getWindow().getDecorView(), "餐饮");
        ((EditText) ((View) row.getParent()).findViewById(R.id.et_money)).setText("300");
        editor.findViewById(R.id.tv_save).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> DbManager.getInstance().getMonthBudgetTotal(book, year, month) != null);
        assertEquals(300, DbManager.getInstance().getMonthBudgetTotal(book, year, month).money, 0.001);
    }

    @Test
    public void savingRightAfterPickingAnotherMonthLeavesTheFormerMonthsTotal() throws Exception {
        budget(0, null, 1000);
        DatePopupSelectEvent date = new DatePopupSelectEvent(0);
        date.type = AppConfig.Query.BY_MONTH;
        date.year = year;
        date.month = month;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewBudgetEditActivity.class).putExtra("date", date);
        Activity editor = Robolectric.buildActivity(NewBudgetEditActivity.class, intent).setup().get();
        waitFor(() -> text(editor, R.id.et_total_money).equals("1000.00"));
        // the next month is picked in the date popup and saved before its total has loaded
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        DatePopupSelectEvent picked = new DatePopupSelectEvent(editor.hashCode());
        picked.type = AppConfig.Query.BY_MONTH;
        picked.year = next.get(Calendar.YEAR);
        picked.month = next.get(Calendar.MONTH) + 1;
        TestScheduler slowDisk = new TestScheduler();   // background work waits until it is let run
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> slowDisk);
        try {
            EventBus.getDefault().post(picked);
            ((EditText) editor.findViewById(R.id.et_total_money)).setText("300");
            editor.findViewById(R.id.tv_save).performClick();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        slowDisk.triggerActions();
        waitFor(() -> DbManager.getInstance().getMonthBudgetTotal(book, picked.year, picked.month) != null);
        assertEquals(300, DbManager.getInstance().getMonthBudgetTotal(book, picked.year, picked.month).money, 0.001);
        assertEquals(1000, DbManager.getInstance().getMonthBudgetTotal(book, year, month).money, 0.001);
    }

    @Test
    public void afterDeletingACategoryBudgetTheRowBelowOpensItsOwnBudget() throws Exception {
        UserHelper.setLoggedIn(true);
        String[] names = {null, "餐饮", "交通"};   // the month total, then two categories
        for (int i = 0; i < 3; i++) {
            BudgetEntity b = new BudgetEntity();
            b.bookId = book;
            b.year = year;
            b.month = month;
            b.budgeType = i == 0 ? 0 : 1;
            b.extra1 = names[i];
            b.money = 1000 - i * 100;
            b.createDate = 3 - i;   // listed newest first: 餐饮, then 交通
            DbManager.getDatabase().budgetInstance().insert(b);
        }
        Activity page = Robolectric.buildActivity(BudgetActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_budget);
        waitFor(() -> {
            Views.layOut(list);
            return find(list, "交通") != null;
        });
        rowOf(find(list, "餐饮")).findViewById(R.id.tv_delete).performClick();
        Views.layOut(list);
        rowOf(find(list, "交通")).findViewById(R.id.item_view).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_money)).setText("150");
        dialog.findViewById(R.id.tv_confirm).performClick();
        List<BudgetEntity> stored = DbManager.getDatabase().budgetInstance().listBudget(book, year, month);
        assertEquals(2, stored.size());
        for (BudgetEntity b : stored) {
            assertEquals(b.budgeType == 0 ? 1000 : 150, b.money, 0.001);
        }
    }

    private static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
