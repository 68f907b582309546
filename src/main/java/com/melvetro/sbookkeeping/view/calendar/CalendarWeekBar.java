/*
 * Header row of weekday labels. The constructor inflates its layout into this bar on a white
 * background, and d relabels each child TextView with a Chinese weekday character according to the
 * week-start value it receives.
 */
package com.melvetro.sbookkeeping.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.melvetro.sbookkeeping.R;
import com.haibin.calendarview.WeekBar;
import androidx.annotation.NonNull;


public class CalendarWeekBar extends WeekBar {
    public CalendarWeekBar(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.calendar_cv_week_bar, this, true);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * 获取该位置对应的星期文字
     *
     * @param position  位置
     * @param firstWeek 星期的起始
     * @return 星期文字
     */
    private String getWeek(int position, int firstWeek) {
        String[] weekString = {"日", "一", "二", "三", "四", "五", "六"};
        // For example, firstWeek 1 maps position 0 to 日. A value of 2 shifts the labels by one, so
        // 0 becomes 一 and 6 wraps to 日. Any other value shifts the other way, so 0 becomes 六 and 1
        // becomes 日.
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
        // Every child is cast to TextView, and a position above 6 would run past the seven-entry
        // array, so the layout must hold at most seven TextViews.
        for (int p = 0; p < getChildCount(); p++) {
            TextView textView = (TextView) getChildAt(p);
            textView.setText(getWeek(p, i));
        }
    }

}
