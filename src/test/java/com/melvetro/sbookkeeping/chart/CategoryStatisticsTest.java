package com.melvetro.sbookkeeping.chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Waits.settle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.CategoryStatisticsActivity;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.event.DatePopupSelectEvent;
import com.melvetro.sbookkeeping.widget.BillTrendCurveView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Calendar;

import app.backup.AppConfig;
import app.backup.AppContext;
import app.backup.BillRepository;
import app.backup.BookIdProvider;
import app.backup.DbManager;
import testsupport.FirstRun;
import testsupport.Views;

/** One category's year: its total, its bills summed month by month on the curve, the marker on the first month spent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // real text widths: the curve's scroll range follows from them
public class CategoryStatisticsTest {
    private final int year = Calendar.getInstance().get(Calendar.YEAR);

    private void bill(int month, double money, String remark) {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, 1);
        BillEntity b = new BillEntity();
        b.billId = BookIdProvider.generateId();
        b.bookId = BookIdProvider.getCurrentBookId();
        b.subType = 4;   // the seeded 交通
        b.subTypeName = "交通";
        b.remarks = remark;
        b.money = money;
        b.year = year;
        b.month = month;
        b.day = 1;
        b.happenDate = c.getTimeInMillis();
        b.createDate = c.getTimeInMillis();
        DbManager.getInstance().insertBill(b);
    }

    @Test
    public void showsTheCategorysYearTotalAndItsMonths() throws Exception {
        BookKeepingApp.appContext = RuntimeEnvironment.getApplication();
        AppContext.init(RuntimeEnvironment.getApplication());
        FirstRun.agree();   // the default book and categories as the first start seeds them
        bill(11, 30, "打车");
        bill(12, 60, "地铁");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DatePopupSelectEvent event = new DatePopupSelectEvent(0);
        event.type = AppConfig.Query.BY_YEAR;
        event.year = year;
        CategoryStatisticsActivity.start(host, new ArrayList<>(BillRepository.getInstance().queryByYear(year, 0, 4)), event, 0, 4);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(CategoryStatisticsActivity.class, intent).setup().visible().get();
        settle();

        assertEquals(year + "年", ((TextView) page.findViewById(R.id.tv_selected_range)).getText().toString());
        assertEquals("本年交通类总支出：", ((TextView) page.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("90.00", ((TextView) page.findViewById(R.id.tv_money)).getText().toString());
        BillTrendCurveView curve = page.findViewById(R.id.tcv_bill);
        assertArrayEquals(new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 30, 60}, curve.maxValues, 0.001f);
        StringBuilder drawn = new StringBuilder();
        curve.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text).append('|');
            }
        });
        assertTrue(drawn.toString(), drawn.toString().contains(year + "年11月支出 30.00"));
        View list = page.findViewById(R.id.recyclerView);
        Views.layOut(list);
        assertTrue(Views.shows(list, "打车") && Views.shows(list, "地铁"));
    }
}
