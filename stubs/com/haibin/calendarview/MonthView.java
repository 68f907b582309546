// Stand-in for CalendarView (com.haibin.calendarview, not served on Maven Central): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * The days of one month (with the neighbouring months' days that fill its weeks). A day with a
 * scheme gets w (onDrawScheme) unless it is selected and x (onDrawSelected) returns false; a
 * selected day gets x; every day then gets y (onDrawText).
 */
public abstract class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }

    /** onDrawScheme: the background of a day with a scheme. */
    protected abstract void w(Canvas canvas, Calendar calendar, int x, int y);

    /** onDrawSelected: the background of the selected day; true to draw the scheme as well. */
    protected abstract boolean x(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** onDrawText: the day's text. */
    protected abstract void y(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        if (hasScheme) {
            boolean drawScheme = !isSelected || x(canvas, calendar, x, y, true);
            if (drawScheme) {
                w(canvas, calendar, x, y);
            }
        } else if (isSelected) {
            x(canvas, calendar, x, y, false);
        }
        y(canvas, calendar, x, y, hasScheme, isSelected);
    }
}
