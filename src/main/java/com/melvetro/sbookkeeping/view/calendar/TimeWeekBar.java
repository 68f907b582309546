/*
 * Header row of weekday labels for the date-picking calendars. The constructor inflates the layout
 * into this bar and colours the sixth and seventh children from a color resource, and d relabels
 * every child with a Chinese weekday character for the given week-start value. The colours stay on
 * columns 5 and 6 even when d shifts the labels.
 */
package com.melvetro.sbookkeeping.view.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.melvetro.sbookkeeping.R;
import com.haibin.calendarview.WeekBar;

import androidx.core.content.ContextCompat;
import androidx.annotation.NonNull;

public class TimeWeekBar extends WeekBar {
    public TimeWeekBar(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.cv_week_bar, this, true);
        // 最后两列文字着色
        for (int i = 5; i < 7; i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f6657d));
        }

    }

    /**
     * 获取该位置对应的星期文字
     * @param position 位置
     * @param firstWeek 星期的起始
     * @return 星期文字
     */
    private String getWeek(int position, int firstWeek) {
        String[] weekString = {"日", "一", "二", "三", "四", "五", "六"};
        // For example, firstWeek 2 turns position 0 into 一 and position 6 into 日, while any value
        // other than 1 or 2 turns position 0 into 六.
        if (firstWeek == 1) {
            return weekString[position];
        } else if (firstWeek == 2) {
            return weekString[(position == 6) ? 0 : position + 1];
        } else {
            return weekString[(position == 0) ? 6 : position - 1];
        }

    }

    @Override
    public void d(int i) {
        // Relabels all children in order, so a child count above seven would index past the
        // weekday array.
        for (int p = 0; p < getChildCount(); p++) {
            TextView textView = (TextView) getChildAt(p);
            textView.setText(getWeek(p, i));
        }
    }

}
