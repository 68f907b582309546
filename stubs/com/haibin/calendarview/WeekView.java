// Stand-in for CalendarView (com.haibin.calendarview, not served on Maven Central): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/** One week row, drawn like MonthView through w (onDrawScheme), x (onDrawSelected) and y (onDrawText). */
public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    protected abstract void w(Canvas canvas, Calendar calendar, int x);

    protected abstract boolean x(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void y(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        if (hasScheme) {
            boolean drawScheme = !isSelected || x(canvas, calendar, x, true);
            if (drawScheme) {
                w(canvas, calendar, x);
            }
        } else if (isSelected) {
            x(canvas, calendar, x, false);
        }
        y(canvas, calendar, x, hasScheme, isSelected);
    }
}
