/*
 * Month grid for picking a single date. w and x both draw the same selection bitmap centred in the
 * cell, with paints h and i respectively. y draws the day number: white with k when the day is
 * selected, otherwise with l for today, with j or b for current-month days depending on hasScheme,
 * and with c outside the month. drawBitmapCentered does the centring and draws nothing when the
 * canvas is null.
 */
package com.melvetro.sbookkeeping.view.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.melvetro.sbookkeeping.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TimeMonthView extends MonthView {
    /**
     * Decoded once in the constructor and shared by w and x.
     */
    private Bitmap selectedBitmap;

    public TimeMonthView(@NonNull Context context) {
        super(context);
        selectedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_calendar_single_selected);

    }

    @Override
    public void w(@Nullable Canvas canvas, @Nullable Calendar calendar, int x, int y) {
        // Draws for any day passed in; no check on calendar is made here.
        drawBitmapCentered(canvas, selectedBitmap, x, y, h);
    }

    /**
     * 选中的日子 绘制
     */
    @Override
    public boolean x(@Nullable Canvas canvas, @Nullable Calendar calendar, int x, int y, boolean hasScheme) {
        getContext();
        drawBitmapCentered(canvas, selectedBitmap, x, y, i);
        return false;
    }

    /**
     * 绘制日期文字
     * 此处Scheme只变色。没有展示标记
     */
    @Override
    public void y(@Nullable Canvas canvas, @Nullable Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final int cx = x + q / 2;
        final float cy = r + (y);
        // With either argument null, nothing is drawn.
        if (canvas != null && calendar != null) {
            if (isSelected) {
                k.setColor(Color.WHITE);
                canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, k);
            } else if (hasScheme) {
                //此处画日字
                canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, calendar.isCurrentDay() ? l : calendar.isCurrentMonth() ? j : c);

            } else {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, calendar.isCurrentDay() ? l : calendar.isCurrentMonth() ? b : c);

            }
        }
    }

    public void drawBitmapCentered(@Nullable Canvas canvas, @NonNull Bitmap bitmap, int x, int y, @NonNull Paint paint) {
        // Offsets are half the free space in the cell. For example, q = 100 and a 60px-wide bitmap
        // give cx = 20, so the bitmap spans x + 20 to x + 80; a bitmap larger than the cell gets a
        // negative offset and overflows evenly on both sides.
        int cx = (this.q - bitmap.getWidth()) / 2;
        int cy = (this.p - bitmap.getHeight()) / 2;
        if (null != canvas) {
            canvas.drawBitmap(bitmap, (float) x + (float) cx, (float) y + (float) cy, paint);
        }
    }
}
