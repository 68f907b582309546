// Stand-in for CalendarView (com.haibin.calendarview, not served on Maven Central): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * A month view drawn through the range hooks: A (onDrawSelected, told whether the days before and
 * after are selected too), z (onDrawScheme) and B (onDrawText). Only one day is selected at a time
 * here, so A is told neither neighbour is.
 */
public abstract class RangeMonthView extends BaseView {

    public RangeMonthView(Context context) {
        super(context);
    }

    protected abstract boolean A(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void z(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void B(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    /** Whether the day lies in the calendar's range (isInRange, as the range view names it). */
    protected boolean e(Calendar calendar) {
        return d(calendar);
    }

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        boolean drawScheme = !isSelected || A(canvas, calendar, x, y, hasScheme, false, false);
        if (hasScheme && drawScheme) {
            z(canvas, calendar, x, y, true);
        }
        B(canvas, calendar, x, y, hasScheme, isSelected);
    }
}
