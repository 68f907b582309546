package com.melvetro.sbookkeeping.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.event.DatePopupSelectEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.backup.MonthPickerFragment;
import testsupport.Views;

/**
 * Picking a year in SelectYearDialog and a month in MonthPickerFragment, as a user taps them.
 */
@RunWith(RobolectricTestRunner.class)
public class DatePickTest {
    private DatePopupSelectEvent received;

    @Subscribe
    public void onEvent(DatePopupSelectEvent event) {
        received = event;
    }

    private static View cell(RecyclerView list, String text) {
        Views.layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no cell " + text);
    }

    @Test
    public void pickingAYearHandsItBackAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectYearDialog dialog = new SelectYearDialog(activity);
        final int[] picked = {0};
        dialog.setListener(year -> picked[0] = year);
        dialog.show();
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        cell(dialog.findViewById(R.id.recyclerView), String.valueOf(lastYear)).performClick();
        assertEquals(lastYear, picked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pickingAMonthPostsItForThePickerThatAsked() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MonthPickerFragment picker = MonthPickerFragment.newInstance(2023, 5);
        picker.setPickerId(42);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        // one year back, then March
        picker.getView().findViewById(R.id.iv_left).performClick();
        assertEquals("2022年", ((TextView) picker.getView().findViewById(R.id.tv_date)).getText().toString());
        EventBus.getDefault().register(this);
        try {
            cell(picker.getView().findViewById(R.id.rlv_calendar), "3月").performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(42, received.getFrom());
        assertEquals(1, received.type);
        assertEquals(2022, received.year);
        assertEquals(3, received.month);
    }
}
