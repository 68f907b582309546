/*
 * Draws each day cell of a week row as a circle with the day number inside. b sets the circle
 * radius, w strokes a circle with paint h, x draws the same circle with paint i, and y chooses the
 * paint for the day text. b must run before w or x draw anything, because circleRadius stays 0
 * until b sets it.
 */
package com.melvetro.sbookkeeping.view.calendar;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import androidx.annotation.NonNull;


/**
 * 横向绘制
 */
public class TimeWeekView extends WeekView {

    private int circleRadius;

    public TimeWeekView(@NonNull Context context) {
        super(context);
        // The SOLID blur keeps the shape itself solid and adds a 25-pixel blurred halo outside it,
        // so every circle x draws with i gets a soft glow.
        i.setMaskFilter(new BlurMaskFilter(25.0F, BlurMaskFilter.Blur.SOLID));
    }

    @Override
    public void b() {
        // The integer division runs before the multiply: a smaller side of 52 gives 52 / 5 = 10,
        // then 10 * 2 = 20, so the radius is roughly two fifths of that side.
        circleRadius = Math.min(q, p) / 5 * 2;
        h.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void w(@NonNull Canvas canvas, @NonNull Calendar calendar, int x) {
        canvas.drawCircle(x + q / 2, p / 2, circleRadius, h);
    }

    @Override
    public boolean x(@NonNull Canvas canvas, @NonNull Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + q / 2, p / 2, circleRadius, i);
        return false;
    }

    @Override
    public void y(@NonNull Canvas canvas, @NonNull Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + q / 2;
        float top = r;
        // Selection takes priority. A selected day always uses k; otherwise the current day uses
        // l, and any other day uses j with a scheme or b without one.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, k);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, calendar.isCurrentDay() ? l : j);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, calendar.isCurrentDay() ? l : b);
        }
    }
}
