package com.melvetro.sbookkeeping.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Waits.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.login.base.repository.UserAccountModel;
import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.BillEditActivity;
import com.melvetro.sbookkeeping.activity.SingleBillDetailActivity;
import com.melvetro.sbookkeeping.activity.SplashActivity;
import com.melvetro.sbookkeeping.activity.property.AddChildPropertyActivity;
import com.melvetro.sbookkeeping.activity.property.AddPropertyActivity;
import com.melvetro.sbookkeeping.activity.property.BankCardListActivity;
import com.melvetro.sbookkeeping.activity.property.InterTransferActivity;
import com.melvetro.sbookkeeping.activity.property.PropertyDetailActivity;
import com.melvetro.sbookkeeping.activity.property.PropertyListActivity;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.helper.UserHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.util.Calendar;

import app.backup.AppContext;
import app.backup.BookIdProvider;
import app.backup.DbManager;
import app.backup.MineFragment;
import app.backup.PrivacyDialog;
import stubserver.StubServer;
import stubserver.StubServers;
import testsupport.SignIn;

/**
 * The assets jobs, driven as a user would: open the account list from the Mine tab, add accounts
 * through the type picker, read the sums, transfer between two accounts, adjust, edit and delete an
 * account from its page, pay bills from an account in the bill editor.
 */
@RunWith(RobolectricTestRunner.class)
public class PropertyFlowTest {

    @Before
    public void setUp() {
        BookKeepingApp.appContext = RuntimeEnvironment.getApplication();
        AppContext.init(RuntimeEnvironment.getApplication());
        DbManager.getInstance().clearAll();
    }

    /** The last shown text view with this text (an account row comes after its type's header). */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        TextView last = null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                last = found != null ? found : last;
            }
        }
        return last;
    }

    /** Taps the list row that shows text. */
    private static void tapRow(View root, String text) {
        View row = find(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks a type on the picker (a bank card type goes through the bank list), types the balance and saves. */
    private static void addAccount(int typeRow, String money) throws Exception {
        Activity picker = Robolectric.buildActivity(AddPropertyActivity.class).setup().visible().get();
        picker.findViewById(typeRow).performClick();
        Intent next = shadowOf(picker).getNextStartedActivity();
        if (next.getComponent().getClassName().equals(BankCardListActivity.class.getName())) {
            Activity banks = Robolectric.buildActivity(BankCardListActivity.class, next).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idle();
            tapRow(banks.getWindow().getDecorView(), "蚂蚁花呗");
            next = shadowOf(banks).getNextStartedActivity();
        }
        Activity form = Robolectric.buildActivity(AddChildPropertyActivity.class, next).setup().visible().get();
        ((EditText) form.findViewById(R.id.et_money)).setText(money);
        form.findViewById(R.id.tv_right).performClick();
        waitFor(form::isFinishing);
        assertTrue(picker.isFinishing());
    }

    private static Activity accountList() {
        return Robolectric.buildActivity(PropertyListActivity.class).setup().visible().get();
    }

    private static Activity openAccount(Activity list, String name) throws Exception {
        waitFor(() -> find(list.getWindow().getDecorView(), name) != null);
        tapRow(list.getWindow().getDecorView(), name);
        return Robolectric.buildActivity(PropertyDetailActivity.class, shadowOf(list).getNextStartedActivity())
                .setup().visible().get();
    }

    @Test
    public void twoAccountsAddedShowTheirSumAsTotalAssets() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        mine.getView().findViewById(R.id.vg_to_property).performClick();
        Activity list = Robolectric.buildActivity(PropertyListActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().visible().get();
        list.findViewById(R.id.vg_add).performClick();
        assertEquals(AddPropertyActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        addAccount(R.id.vg_cash, "200");
        addAccount(R.id.vg_alipay, "300.5");

        waitFor(() -> text(list, R.id.tv_property).equals("500.50"));
        assertEquals("500.50", text(list, R.id.tv_net_assets));
        assertEquals("0.00", text(list, R.id.tv_debt));
        assertTrue(find(list.getWindow().getDecorView(), "现金") != null);
        assertTrue(find(list.getWindow().getDecorView(), "300.50") != null);

        // the eye hides every sum
        list.findViewById(R.id.iv_change_open).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("*****", text(list, R.id.tv_net_assets));
        assertTrue(find(list.getWindow().getDecorView(), "200.00") == null);
    }

    @Test
    public void creditCardDebtCountsAgainstNetAssets() throws Exception {
        addAccount(R.id.vg_cash, "1000");
        addAccount(R.id.vg_credit, "300");
        Activity list = accountList();

        waitFor(() -> text(list, R.id.tv_debt).equals("300.00"));
        assertEquals("1000.00", text(list, R.id.tv_property));
        assertEquals("700.00", text(list, R.id.tv_net_assets));
        Activity card = openAccount(list, "蚂蚁花呗");
        assertEquals("当前欠款", text(card, R.id.tv_balance));
        assertEquals("300.00", text(card, R.id.tv_money));
    }

    /** Opens the transfer screen, picks both accounts in the account dialog and types the amount. */
    private static Activity transfer(String from, String to, int... keys) throws Exception {
        Activity transfer = Robolectric.buildActivity(InterTransferActivity.class).setup().visible().get();
        String[] names = {from, to};
        int[] rows = {R.id.vg_out, R.id.vg_in};
        for (int i = 0; i < 2; i++) {
            transfer.findViewById(rows[i]).performClick();
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            String name = names[i];
            waitFor(() -> find(dialog, name) != null);
            tapRow(dialog, name);
        }
        for (int key : keys) {
            transfer.findViewById(key).performClick();
        }
        return transfer;
    }

    @Test
    public void transferOf50MovesItBetweenBalancesAndShowsInBothRecords() throws Exception {
        addAccount(R.id.vg_cash, "200");
        addAccount(R.id.vg_alipay, "100");
        Activity transfer = transfer("现金", "支付宝", R.id.btnNumber5, R.id.btnNumber0);
        assertEquals("现金", text(transfer, R.id.tv_out));
        assertEquals("支付宝", text(transfer, R.id.tv_in));
        transfer.findViewById(R.id.btnDone).performClick();
        waitFor(transfer::isFinishing);

        Activity list = accountList();
        waitFor(() -> find(list.getWindow().getDecorView(), "150.00") != null
                && find(list.getWindow().getDecorView(), "200.00") == null);
        assertEquals("300.00", text(list, R.id.tv_property));
        Activity cash = openAccount(list, "现金");
        assertEquals("150.00", text(cash, R.id.tv_money));
        waitFor(() -> find(cash.getWindow().getDecorView(), "转出到 支付宝") != null);
        assertTrue(find(cash.getWindow().getDecorView(), "-50.00") != null);
        Activity alipay = openAccount(accountList(), "支付宝");
        assertEquals("150.00", text(alipay, R.id.tv_money));
        waitFor(() -> find(alipay.getWindow().getDecorView(), "从 现金 转入") != null);
        assertTrue(find(alipay.getWindow().getDecorView(), "+50.00") != null);
    }

    @Test
    public void transferToTheSameAccountIsRefused() throws Exception {
        addAccount(R.id.vg_cash, "200");
        Activity transfer = transfer("现金", "现金", R.id.btnNumber5, R.id.btnDone);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("转出账户不能和转入账户一样", ShadowToast.getTextOfLatestToast());
        assertFalse(transfer.isFinishing());
        assertEquals(1, DbManager.getInstance().listPropertiesUnBackUp().size());
    }

    @Test
    public void aLoneMinusLeftAfterSubtractingIsRefusedNotACrash() throws Exception {
        addAccount(R.id.vg_cash, "200");
        addAccount(R.id.vg_alipay, "100");
        // 3-5 folds to -2 when minus is pressed again; deleting the 2 leaves the minus sign alone
        Activity transfer = transfer("现金", "支付宝", R.id.btnNumber3, R.id.btnDecrease, R.id.btnNumber5,
                R.id.btnDecrease, R.id.btnDel, R.id.btnDel, R.id.btnDone);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("金额要大于0", ShadowToast.getTextOfLatestToast());
        assertFalse(transfer.isFinishing());
    }

    @Test
    public void editedAccountShowsItsNewNameAndBalanceAndCanBeDeleted() throws Exception {
        addAccount(R.id.vg_cash, "100");
        Activity cash = openAccount(accountList(), "现金");
        cash.findViewById(R.id.tv_edit).performClick();
        Activity form = Robolectric.buildActivity(AddChildPropertyActivity.class, shadowOf(cash).getNextStartedActivity())
                .setup().visible().get();
        assertEquals("100.00", text(form, R.id.et_money));
        ((EditText) form.findViewById(R.id.et_name)).setText("钱包");
        ((EditText) form.findViewById(R.id.et_money)).setText("120");
        form.findViewById(R.id.tv_right).performClick();
        waitFor(form::isFinishing);
        assertEquals("120.00", text(cash, R.id.tv_money));
        Activity list = accountList();
        waitFor(() -> find(list.getWindow().getDecorView(), "钱包") != null);
        assertEquals("120.00", text(list, R.id.tv_property));

        cash.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(cash.isFinishing());
        waitFor(() -> find(list.getWindow().getDecorView(), "钱包") == null);
        assertEquals("0.00", text(list, R.id.tv_property));
    }

    @Test
    public void adjustingABalanceRecordsTheChange() throws Exception {
        addAccount(R.id.vg_cash, "100");
        Activity cash = openAccount(accountList(), "现金");
        waitFor(() -> find(cash.getWindow().getDecorView(), "初始余额") != null);

        cash.findViewById(R.id.tv_adjust).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.edittext)).setText("80");
        dialog.findViewById(R.id.tv_confirm).performClick();

        assertEquals("80.00", text(cash, R.id.tv_money));
        waitFor(() -> find(cash.getWindow().getDecorView(), "调整余额") != null);
        // the opening balance stays in the records below the change
        assertTrue(find(cash.getWindow().getDecorView(), "100.00") != null);
        Activity list = accountList();
        waitFor(() -> text(list, R.id.tv_property).equals("80.00"));
    }

    @Test
    public void aSharedBookAdjustmentTheServerFailsKeepsTheSavedBalance() throws Exception {
        StubServer server = StubServers.start();
        SignIn.initLoginModule();
        try {
            // signed in, and a partner (signed in on their phone) entered this user's invite code
            UserHelper.loginWithWeChat(null, (BaseActivity) accountList());
            SignIn.withWeChat();
            waitFor(UserHelper::isLoggedIn);
            SignIn.partnerEntersInviteCode(server, SignIn.partnerSignsIn(server));
            UserHelper.refreshUserInfo(null);
            waitFor(UserHelper::getWhetherInShare);
            addAccount(R.id.vg_cash, "100");
            Activity cash = openAccount(accountList(), "现金");

            // the shared book's log cannot be fetched
            server.register("/Api/ScheduleJizhanggongxiang/JizhangGongXiangList", r -> null);
            cash.findViewById(R.id.tv_adjust).performClick();
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((EditText) dialog.findViewById(R.id.edittext)).setText("80");
            dialog.findViewById(R.id.tv_confirm).performClick();

            waitFor(() -> "发生错误，请重试!".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("100.00", text(cash, R.id.tv_money));
            cash.findViewById(R.id.tv_edit).performClick();
            Activity form = Robolectric.buildActivity(AddChildPropertyActivity.class, shadowOf(cash).getNextStartedActivity())
                    .setup().visible().get();
            assertEquals("100.00", text(form, R.id.et_money));
        } finally {
            UserAccountModel.clearUserInfo();
            UserHelper.logout();
        }
    }

    /** A bill typed in the editor on the page shown, paid from (or into) the account. */
    private static void addBill(boolean income, String account, int... keys) throws Exception {
        BillEditActivity editor = Robolectric.buildActivity(BillEditActivity.class).setup().visible().get();
        if (income) {
            editor.findViewById(R.id.tv_income).performClick();
        }
        // the book's categories load off the main thread; the first one is picked
        waitFor(() -> !editor.getSubTypeName().isEmpty());
        editor.findViewById(R.id.tv_property).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> find(dialog, account) != null);
        tapRow(dialog, account);
        for (int key : keys) {
            editor.findViewById(key).performClick();
        }
        editor.findViewById(R.id.btnDone).performClick();
        waitFor(editor::isFinishing);
    }

    private static BillEntity bill(int type) {
        Calendar now = Calendar.getInstance();
        for (BillEntity bill : DbManager.getInstance().listBillsOfMonth(BookIdProvider.getCurrentBookId(),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1)) {
            if (bill.type == type) {
                return bill;
            }
        }
        return null;
    }

    @Test
    public void billsPaidFromAnAccountMoveItsBalanceAndDeletingOneKeepsTheAccount() throws Exception {
        // first start: agree on the splash, which seeds the default book and categories
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((PrivacyDialog) splash.getSupportFragmentManager().findFragmentByTag("PrivacyDialog"))
                .getView().findViewById(com.valmelor.qp.R.id.tv_positive).performClick();
        addAccount(R.id.vg_cash, "300");

        addBill(false, "现金", R.id.btnNumber4, R.id.btnNumber5);
        addBill(true, "现金", R.id.btnNumber2, R.id.btnNumber0);
        Activity list = accountList();
        waitFor(() -> text(list, R.id.tv_property).equals("275.00"));
        Activity cash = openAccount(list, "现金");
        waitFor(() -> find(cash.getWindow().getDecorView(), "-45.00") != null);
        assertTrue(find(cash.getWindow().getDecorView(), "+20.00") != null);

        Intent edit = new Intent(RuntimeEnvironment.getApplication(), BillEditActivity.class);
        edit.putExtra("bill", bill(0));
        Activity editor = Robolectric.buildActivity(BillEditActivity.class, edit).setup().visible().get();
        waitFor(() -> text(editor, R.id.tv_property).equals("现金"));
        // the first key replaces the amount being edited
        editor.findViewById(R.id.btnNumber5).performClick();
        editor.findViewById(R.id.btnNumber0).performClick();
        editor.findViewById(R.id.btnDone).performClick();
        waitFor(editor::isFinishing);
        Activity edited = accountList();
        waitFor(() -> text(edited, R.id.tv_property).equals("270.00"));

        Intent detail = new Intent(RuntimeEnvironment.getApplication(), SingleBillDetailActivity.class);
        detail.putExtra("bill", bill(1));
        Activity income = Robolectric.buildActivity(SingleBillDetailActivity.class, detail).setup().get();
        income.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(income::isFinishing);
        Activity after = accountList();
        waitFor(() -> text(after, R.id.tv_property).equals("250.00"));
        assertTrue(find(after.getWindow().getDecorView(), "现金") != null);
    }
}
