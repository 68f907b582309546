package com.melvetro.sbookkeeping.popup;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.dialog.BaseDialog;
import com.melvetro.sbookkeeping.event.DatePopupSelectEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.Locale;

import app.backup.DimenUtils;

/**
 * Bottom popup to pick the period a screen shows: a week (type 0), a month (type 1) or a year
 * (type 2). The pick is posted as a DatePopupSelectEvent carrying the "from" of the event the
 * popup was made with, so only the screen that opened it reacts.
 */
public class ChooseDatePopup extends BaseDialog {
    private final DatePopupSelectEvent event;
    private final boolean showWeek;
    private final boolean showYear;
    private int type;
    private LinearLayout optionsLayout;
    private TextView weekTab;
    private TextView monthTab;
    private TextView yearTab;
    private boolean destroyed;

    public ChooseDatePopup(Activity activity, DatePopupSelectEvent event) {
        this(activity, event, true, true);
    }

    public ChooseDatePopup(Activity activity, DatePopupSelectEvent event, boolean showWeek) {
        this(activity, event, showWeek, true);
    }

    public ChooseDatePopup(Activity activity, DatePopupSelectEvent event, boolean showWeek, boolean showYear) {
        super(activity);
        this.event = event;
        this.showWeek = showWeek;
        this.showYear = showYear;
        this.type = event.type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_choose_date);
        applyBottomWindowLayout();
        optionsLayout = findViewById(R.id.vg_options);
        weekTab = findViewById(R.id.tv_week);
        monthTab = findViewById(R.id.tv_month);
        yearTab = findViewById(R.id.tv_year);
        weekTab.setVisibility(showWeek ? View.VISIBLE : View.GONE);
        yearTab.setVisibility(showYear ? View.VISIBLE : View.GONE);
        weekTab.setOnClickListener(v -> showOptions(0));
        monthTab.setOnClickListener(v -> showOptions(1));
        yearTab.setOnClickListener(v -> showOptions(2));
        if ((type == 0 && !showWeek) || (type == 2 && !showYear) || type < 0 || type > 2) {
            type = 1;
        }
        showOptions(type);
    }

    private void showOptions(int newType) {
        type = newType;
        weekTab.setSelected(type == 0);
        monthTab.setSelected(type == 1);
        yearTab.setSelected(type == 2);
        optionsLayout.removeAllViews();
        Calendar calendar = Calendar.getInstance();
        if (type == 0) {
            // The last twelve weeks, Monday to Sunday, newest first.
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            for (int i = 0; i < 12; i++) {
                long start = app.backup.CalendarHelper.getDayStart(calendar.getTimeInMillis());
                Calendar endCalendar = (Calendar) calendar.clone();
                endCalendar.add(Calendar.DAY_OF_MONTH, 6);
                long end = app.backup.CalendarHelper.getDayEnd(endCalendar.getTimeInMillis());
                String text = String.format(Locale.getDefault(), "%d.%02d.%02d-%02d.%02d", calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                        endCalendar.get(Calendar.MONTH) + 1, endCalendar.get(Calendar.DAY_OF_MONTH));
                addOption(text, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, start, end,
                        event.type == 0 && event.weekStart == start);
                calendar.add(Calendar.DAY_OF_MONTH, -7);
            }
        } else if (type == 1) {
            // The last twenty-four months, newest first.
            for (int i = 0; i < 24; i++) {
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                addOption(year + "年" + month + "月", year, month, 0, 0,
                        event.type == 1 && event.year == year && event.month == month);
                calendar.add(Calendar.MONTH, -1);
            }
        } else {
            // The last ten years, newest first.
            for (int i = 0; i < 10; i++) {
                int year = calendar.get(Calendar.YEAR);
                addOption(year + "年", year, event.month, 0, 0, event.type == 2 && event.year == year);
                calendar.add(Calendar.YEAR, -1);
            }
        }
    }

    private void addOption(String text, final int year, final int month, final long weekStart, final long weekEnd,
                           boolean selected) {
        TextView option = new TextView(getContext());
        option.setText(text);
        option.setGravity(Gravity.CENTER);
        option.setTextSize(15);
        option.setTextColor(selected ? getContext().getResources().getColor(R.color.home_accent) : Color.parseColor("#333333"));
        option.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(44)));
        option.setOnClickListener(v -> {
            DatePopupSelectEvent selectEvent = new DatePopupSelectEvent(event.getFrom());
            selectEvent.type = type;
            selectEvent.year = year;
            selectEvent.month = month;
            selectEvent.weekStart = weekStart;
            selectEvent.weekEnd = weekEnd;
            EventBus.getDefault().post(selectEvent);
        });
        optionsLayout.addView(option);
    }

    public void showPopup() {
        show();
    }

    @Override
    public void show() {
        if (!destroyed) {
            super.show();
        }
    }

    public boolean isShow() {
        return isShowing();
    }

    public void destroy() {
        dismiss();
        destroyed = true;
    }

    public void onDestroy() {
        destroy();
    }
}
