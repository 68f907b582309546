// Stand-in for CalendarView (com.haibin.calendarview, not served on Maven Central): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

/** The row of weekday names above the days; subclasses inflate their own labels. */
public class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
    }

    /** onWeekStartChange: the week now starts on weekStart (1 Sunday, 2 Monday, 7 Saturday). */
    protected void d(int weekStart) {
    }
}
