// Stand-in for CalendarView (com.haibin.calendarview, not served on Maven Central): only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of days, seven a row, drawn cell by cell through the subclass hooks. The protected members
 * keep the short names the app's subclasses use: b current-month day text, c other-month day text,
 * h scheme background, i selected background, j scheme day text, k selected day text, l today's
 * text; p item height, q item width, r text baseline within a cell.
 */
public abstract class BaseView extends View {
    protected Paint b = new Paint();
    protected Paint c = new Paint();
    protected Paint h = new Paint();
    protected Paint i = new Paint();
    protected Paint j = new Paint();
    protected Paint k = new Paint();
    protected Paint l = new Paint();
    protected int p;
    protected int q;
    protected float r;

    CalendarView calendarView;
    List<Calendar> items = new ArrayList<>();
    private float downX;
    private float downY;

    public BaseView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        initTextPaint(b, 0xFF111111, density);
        initTextPaint(c, 0xFFE1E1E1, density);
        initTextPaint(j, 0xFF111111, density);
        initTextPaint(k, 0xFF111111, density);
        initTextPaint(l, Color.RED, density);
        h.setAntiAlias(true);
        h.setStyle(Paint.Style.FILL);
        h.setColor(0x50CFCFCF);
        i.setAntiAlias(true);
        i.setStyle(Paint.Style.FILL);
        i.setColor(0x50CFCFCF);
        p = (int) (56 * density);
    }

    private static void initTextPaint(Paint paint, int color, float density) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(16 * density);
    }

    /** Hook run before each drawing, once the item size is known (onPreviewHook). */
    protected void b() {
    }

    /** Whether the day lies in the calendar's range (isInRange); no range is set, so every day does. */
    protected boolean d(Calendar calendar) {
        return true;
    }

    /** Whether the intercept listener holds this day back (onCalendarIntercept); false without one. */
    protected boolean f(Calendar calendar) {
        return calendarView != null && calendarView.isIntercepted(calendar);
    }

    /** Draws one day whose cell starts at (x, y). */
    abstract void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    int getRows() {
        return (items.size() + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(p * getRows(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        q = getWidth() / 7;
        Paint.FontMetrics metrics = b.getFontMetrics();
        r = p / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        b();
        Calendar selected = calendarView == null ? null : calendarView.getSelectedCalendar();
        for (int index = 0; index < items.size(); index++) {
            Calendar calendar = items.get(index);
            int x = (index % 7) * q;
            int y = (index / 7) * p;
            drawDay(canvas, calendar, x, y, calendar.hasScheme(), calendar.equals(selected));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float slop = 10 * getResources().getDisplayMetrics().density;
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop && q > 0 && p > 0) {
                    int index = (int) (event.getY() / p) * 7 + Math.min(6, (int) (event.getX() / q));
                    if (index >= 0 && index < items.size() && calendarView != null) {
                        calendarView.onDayClick(items.get(index));
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
