package com.melvetro.sbookkeeping.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.iflytek.cloud.SpeechRecognizer;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.view.BillCalculateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class VoiceBookkeepingTest {

    @Test
    public void longPressOnNewBillOpensTheEditorFilledIn() {
        SpeechRecognizer.hear("昨天午饭25元");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // the bill list holds a copy of the tab bar: press the main screen's own button
        main.findViewById(R.id.home_tab_layout).findViewById(R.id.new_bill).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BillEditActivity.class.getName(), next.getComponent().getClassName());
        BillEditActivity editor = Robolectric.buildActivity(BillEditActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BillCalculateView calculateView = editor.findViewById(R.id.bill_calculate_view);
        assertEquals("25", calculateView.getTvTotal().getText().toString());
        assertEquals("昨天午饭25元", calculateView.getDesc());
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(yesterday.get(Calendar.DAY_OF_YEAR), calculateView.calendar.get(Calendar.DAY_OF_YEAR));
    }
}
