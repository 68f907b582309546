/*
 * Bottom sheet with a month calendar for picking one day, returned as a millisecond timestamp.
 * year and month track the month on screen. onCreate seeds them from setSelectedTime's value or
 * the current time; the arrow buttons step them and scroll the calendar; the calendar's
 * month-change and select callbacks write them back and refresh the header. setSelectedTime is
 * read only in onCreate, so it must be called before the dialog is first shown. A tapped day
 * dismisses the sheet and passes that date to the listener.
 */
package com.melvetro.sbookkeeping.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvetro.sbookkeeping.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import androidx.annotation.NonNull;


/**
 * 选择日 带日期样式 弹窗
 *
 */
public class SelectDayDialog extends BaseDialog {
    private TextView dateText;
    /**
     * Zero or negative means no preselected day, and the calendar stays on its initial month.
     */
    private long selectedTime;
    /**
     * month is 1-based (1 to 12), as the calendar library uses; java.util.Calendar's MONTH is
     * 0-based, hence the +1 and -1 conversions below.
     */
    private int year,month;
    private IOnSelectListener listener;

    public SelectDayDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_choose_time_with_day);

        applyBottomWindowLayout();

        findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        
        CalendarView calendarView = findViewById(R.id.calendarView);
        dateText = findViewById(R.id.tv_date);
        
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int y, int m) {
                year = y;
                month = m;
                dateText.setText(String.format("%d年%d月", year, month));
            }
        });

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                year = calendar.getYear();
                month = calendar.getMonth();
                dateText.setText(String.format("%d年%d月", year, month));
                // Only a selection with isClick true dismisses and reports; other selections just
                // update the header.
                if (isClick) {
                    dismiss();
                    if (listener != null) {
                        // The timestamp keeps the current time of day from getInstance; only year,
                        // month and day are replaced, e.g. library month 3 becomes MONTH 2.
                        java.util.Calendar c = java.util.Calendar.getInstance();
                        c.set(java.util.Calendar.YEAR, year);
                        c.set(java.util.Calendar.MONTH, month - 1);
                        c.set(java.util.Calendar.DATE, calendar.getDay());
                        listener.onSelect(c.getTimeInMillis());
                    }
                }
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }
        });
        
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps into the previous year: from month 1 a left tap gives year - 1 and month
                // 12; the calendar then scrolls to day 1 of that month.
                month--;
                if (month == 0) {
                    year--;
                    month = 12;
                }
                calendarView.scrollToCalendar(year, month, 1, true);
            }
        });
        findViewById(R.id.iv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps into the next year: from month 12 a right tap gives year + 1 and month 1.
                month++;
                if (month == 13) {
                    year++;
                    month = 1;
                }
                calendarView.scrollToCalendar(year, month, 1, true);
            }
        });
        
        java.util.Calendar c = java.util.Calendar.getInstance();
        // With a preset time the calendar scrolls to that day; otherwise it is not scrolled and c
        // stays at now.
        if (selectedTime > 0) {
            c.setTimeInMillis(selectedTime);
            calendarView.scrollToCalendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DATE));
        }
        // Taken from the same Calendar, so year and month match the preset day's month or, with no
        // preset, the current month.
        year = c.get(java.util.Calendar.YEAR);
        month = c.get(java.util.Calendar.MONTH) + 1;
    }

    public void setSelectedTime(long time) {
        this.selectedTime = time;
    }
    public void setSelectListener(IOnSelectListener listener) {
        this.listener = listener;
    }

    public interface IOnSelectListener {
        void onSelect(long time);
    }
}
