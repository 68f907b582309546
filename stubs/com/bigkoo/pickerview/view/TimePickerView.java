// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind, not served on Maven Central): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Year, month and day wheels within the range date (default 1900 to 2100), starting at the date
 * (default today). Every wheel change goes to the change listener.
 */
public class TimePickerView extends BasePickerView {
    private final TimePickerBuilder builder;
    private final int startYear;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;

    public TimePickerView(TimePickerBuilder builder) {
        super(builder.context, builder.layoutRes, builder.customListener, builder.outSideCancelable, "timepicker");
        this.builder = builder;
        startYear = builder.startDate == null ? 1900 : builder.startDate.get(Calendar.YEAR);
        int endYear = builder.endDate == null ? 2100 : builder.endDate.get(Calendar.YEAR);
        Calendar date = builder.date == null ? Calendar.getInstance() : builder.date;
        yearWheel = addWheel();
        monthWheel = addWheel();
        dayWheel = addWheel();
        List<String> years = new ArrayList<>();
        for (int year = startYear; year <= endYear; year++) {
            years.add(year + "年");
        }
        yearWheel.setItems(years);
        yearWheel.setCurrentItem(Math.max(0, Math.min(date.get(Calendar.YEAR) - startYear, years.size() - 1)));
        List<String> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            months.add(month + "月");
        }
        monthWheel.setItems(months);
        monthWheel.setCurrentItem(date.get(Calendar.MONTH));
        refreshDays();
        dayWheel.setCurrentItem(Math.min(date.get(Calendar.DAY_OF_MONTH) - 1, dayWheel.getMaxValue()));
        for (WheelView wheel : new WheelView[]{yearWheel, monthWheel, dayWheel}) {
            wheel.setCyclic(builder.cyclic);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (picker != dayWheel) {
                        refreshDays();
                    }
                    if (TimePickerView.this.builder.timeSelectChangeListener != null) {
                        TimePickerView.this.builder.timeSelectChangeListener.onTimeSelectChanged(getDate());
                    }
                }
            });
        }
    }

    /** The day wheel holds the days of the picked month. */
    private void refreshDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        List<String> days = new ArrayList<>();
        for (int day = 1; day <= c.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            days.add(day + "日");
        }
        dayWheel.setItems(days);
    }

    private Date getDate() {
        Calendar c = Calendar.getInstance();
        c.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), dayWheel.getCurrentItem() + 1);
        return c.getTime();
    }
}
