package com.melvetro.sbookkeeping.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Waits.waitFor;

import android.content.Intent;
import android.os.Looper;

import com.iflytek.cloud.SpeechRecognizer;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.database.entity.BillEntity;
import com.melvetro.sbookkeeping.view.BillCalculateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import app.backup.BookIdProvider;
import app.backup.DbManager;
import app.backup.FormatUtils;
import testsupport.FirstRun;

@RunWith(RobolectricTestRunner.class)
public class VoiceBookkeepingTest {

    @Test
    public void longPressOnNewBillSavesWhatWasSaid() throws Exception {
        Intent start = FirstRun.agree();
        SpeechRecognizer.hear("昨天午饭花了35元");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();

        // the bill list holds a copy of the tab bar: press the main screen's own button
        main.findViewById(R.id.home_tab_layout).findViewById(R.id.new_bill).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BillEditActivity.class.getName(), next.getComponent().getClassName());
        BillEditActivity editor = Robolectric.buildActivity(BillEditActivity.class, next).setup().get();
        waitFor(() -> editor.getSubTypeName().equals("餐饮"));
        BillCalculateView calculateView = editor.findViewById(R.id.bill_calculate_view);
        assertEquals("昨天午饭花了35元", calculateView.getDesc());
        editor.findViewById(R.id.btnDone).performClick();
        waitFor(editor::isFinishing);

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        List<BillEntity> bills = DbManager.getInstance().listBillsOfDay(BookIdProvider.getCurrentBookId(),
                yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH) + 1, yesterday.get(Calendar.DAY_OF_MONTH));
        assertEquals(1, bills.size());
        assertEquals("餐饮", bills.get(0).subTypeName);
        assertEquals("35.00", FormatUtils.formatMoney(bills.get(0).money));
    }
}
