package com.melvetro.sbookkeeping.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Waits.waitFor;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.export.ExportActivity;
import com.melvetro.sbookkeeping.activity.recycle.DataRecoveryActivity;
import com.melvetro.sbookkeeping.activity.recycle.RecoveryDetailActivity;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.interfaces.ISucFailCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;

import app.backup.AppContext;
import app.backup.BookIdProvider;
import app.backup.DbManager;
import testsupport.FirstRun;

/** Export writes the range's bills to a CSV it shares; a deleted bill comes back from the recycle bin. */
@RunWith(RobolectricTestRunner.class)
public class ExportAndRecycleTest {
    private DbManager db;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BookKeepingApp.appContext = app;
        AppContext.init(app);
        db = DbManager.getInstance();
        FirstRun.agree();   // the default book and categories as the first start seeds them
    }

    private static BillEntity bill(String billId, String category, double money, Calendar when) {
        BillEntity bill = new BillEntity();
        bill.billId = billId;
        bill.bookId = BookIdProvider.getCurrentBookId();
        bill.subTypeName = category;
        bill.money = money;
        bill.year = when.get(Calendar.YEAR);
        bill.month = when.get(Calendar.MONTH) + 1;
        bill.day = when.get(Calendar.DAY_OF_MONTH);
        bill.happenDate = when.getTimeInMillis();
        return bill;
    }

    @Test
    public void anExportWritesACsvHoldingTheRangesBills() throws Exception {
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        db.insertBill(bill("now", "餐饮", 35.5, Calendar.getInstance()));
        db.insertBill(bill("old", "旅行", 99, lastYear));

        ExportActivity export = Robolectric.buildActivity(ExportActivity.class).setup().get();
        waitFor(() -> "日常账本".equals(((TextView) export.findViewById(R.id.tv_book_name)).getText().toString()));
        export.findViewById(R.id.tv_export).performClick();
        waitFor(() -> shadowOf(export).peekNextStartedActivity() != null);

        Intent share = shadowOf(export).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/csv", share.getType());
        String csv = new String(Files.readAllBytes(new File(export.getExternalCacheDir(), "日常账本.csv").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(csv.contains("餐饮"));
        assertFalse(csv.contains("旅行"));
    }

    @Test
    public void aBillDeletedAndRestoredFromTheRecycleBinIsBackInTheList() throws Exception {
        Calendar today = Calendar.getInstance();
        BillEntity lunch = bill("b1", "餐饮", 20, today);
        db.insertBill(lunch);
        boolean[] deleted = {false};
        db.saveBillWithCallback(lunch, new ISucFailCallback() {
            @Override
            public void onStartReq() {
            }

            @Override
            public void onSuccess(boolean isNetWork) {
                deleted[0] = true;
            }

            @Override
            public void onFail() {
            }
        });
        waitFor(() -> deleted[0]);
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1;
        assertEquals(0, db.listBillsOfMonth(lunch.bookId, year, month).size());

        DataRecoveryActivity bin = Robolectric.buildActivity(DataRecoveryActivity.class).setup().get();
        waitFor(() -> "1".equals(((TextView) bin.findViewById(R.id.tv_bill_cnt)).getText().toString()));
        bin.findViewById(R.id.vg_bill).performClick();
        RecoveryDetailActivity detail = Robolectric.buildActivity(RecoveryDetailActivity.class,
                shadowOf(bin).getNextStartedActivity()).setup().get();
        RecyclerView rows = detail.findViewById(R.id.rv_detail);
        waitFor(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            return rows.getChildCount() == 1;
        });
        rows.getChildAt(0).performClick();
        detail.findViewById(R.id.tv_recovery).performClick();

        waitFor(() -> db.listBillsOfMonth(lunch.bookId, year, month).size() == 1);
        assertEquals("餐饮", db.listBillsOfMonth(lunch.bookId, year, month).get(0).subTypeName);
    }

    @Test
    public void selectAllInTheRecycleBinLetsTheBillsBeRestoredOrDeleted() throws Exception {
        BillEntity lunch = bill("b1", "餐饮", 20, Calendar.getInstance());
        db.insertBill(lunch);
        boolean[] deleted = {false};
        db.saveBillWithCallback(lunch, new ISucFailCallback() {
            @Override
            public void onStartReq() {
            }

            @Override
            public void onSuccess(boolean isNetWork) {
                deleted[0] = true;
            }

            @Override
            public void onFail() {
            }
        });
        waitFor(() -> deleted[0]);
        Intent bills = new Intent(RuntimeEnvironment.getApplication(), RecoveryDetailActivity.class).putExtra("type", 1);
        RecoveryDetailActivity detail = Robolectric.buildActivity(RecoveryDetailActivity.class, bills).setup().get();
        RecyclerView rows = detail.findViewById(R.id.rv_detail);
        waitFor(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            return rows.getChildCount() == 1;
        });
        detail.findViewById(R.id.vg_select_all).performClick();
        assertTrue(detail.findViewById(R.id.tv_recovery).isEnabled());
        assertTrue(detail.findViewById(R.id.tv_delete).isEnabled());
    }
}
