/*
 * Draws each day cell of a single-week row on top of the calendar library's WeekView, mirroring
 * the month cell drawing. w fills and strokes today, x draws the themed selection rectangle, and y
 * draws the day number plus either scheme values or a lock bitmap. Because there is no y
 * parameter, vertical positions come from getY(), except for the lock rectangle, which is measured
 * from 0. Paints, sizes and bitmaps are built once in the constructor. The view listens on the
 * default EventBus while attached and redraws on a VipEvent with isVip set.
 */
package com.melvetro.sbookkeeping.view.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.event.VipEvent;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

import app.backup.DimenUtils;
import app.backup.ThemeColors;
import app.backup.ThemeManager;

import org.greenrobot.eventbus.ThreadMode;
import androidx.annotation.NonNull;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class CalendarWeekView extends WeekView {

    /**
     * Shared fill paint; its color is set to the same grey in w and in y's plain-day branch before
     * each use.
     */
    private final Paint fillPaint;
    private final float cornerRadius;
    private final int borderWidth;

    private Paint currentDayStrokePaint;
    private Paint redSchemePaint;
    private Paint greenSchemePaint;

    private int lockHalfWidth;
    private int lockTopOffset;
    private int lockBottomOffset;
    private Bitmap lockBitmapCurrentWeek;
    private Bitmap lockBitmapOtherWeek;

    private Paint selectedStrokePaint;
    private int strokeWidth;
    private int itemHeight;
    private int themeColor;


    public CalendarWeekView(@NonNull Context context) {
        super(context);
        //当天背景填充画笔
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        //圆角
        cornerRadius = DimenUtils.dp2pxFloat(5);
        //内边框宽度
        borderWidth = DimenUtils.dp2px(1.5f);

        //描边宽度
        strokeWidth = DimenUtils.dp2px(1f);

        itemHeight = DimenUtils.dp2px(50);

        //锁的大小
        lockHalfWidth = DimenUtils.dp2px(10);

        // Together with lockHalfWidth and lockBottomOffset, this fixes the lock band: 30.5dp from
        // the top down to 4dp above p, and 20dp wide around the cell centre.
        lockTopOffset = DimenUtils.dp2px(30.5f);

        lockBottomOffset = DimenUtils.dp2px(4f);

        //选中时描边画笔
        selectedStrokePaint = new Paint();
        selectedStrokePaint.setStrokeWidth(strokeWidth);
        selectedStrokePaint.setAntiAlias(true);
        selectedStrokePaint.setStyle(Paint.Style.STROKE);
        // The theme is read once here; x later takes its fill color from the same themeColor.
        themeColor = ThemeManager.getCurrentTheme();
        selectedStrokePaint.setColor(ThemeColors.getSelectedStrokeColor(themeColor));

        //当天 描边画笔
        currentDayStrokePaint = new Paint();
        currentDayStrokePaint.setStrokeWidth(strokeWidth);
        currentDayStrokePaint.setAntiAlias(true);
        currentDayStrokePaint.setStyle(Paint.Style.STROKE);
        currentDayStrokePaint.setColor(Color.parseColor("#E6E6E6"));

        redSchemePaint = new Paint();
        redSchemePaint.setAntiAlias(true);
        redSchemePaint.setTextSize(DimenUtils.dp2px(11));
        redSchemePaint.setColor(Color.parseColor("#EC5658"));

        greenSchemePaint = new Paint();
        greenSchemePaint.setAntiAlias(true);
        greenSchemePaint.setTextSize(DimenUtils.dp2px(11));
        greenSchemePaint.setColor(Color.parseColor("#00C290"));

        lockBitmapCurrentWeek = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_calendar_lock1);

        lockBitmapOtherWeek = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_calendar_lock2);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregistration in onDetachedFromWindow, so the view is on the bus only
        // while attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread so invalidate() can be called directly; an event with isVip
     * false leaves the view unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VipEvent vipEvent) {
        if (vipEvent.isVip) {
            //会员状态变化后重绘
            invalidate();
        }
    }


    /**
     * 当前日期绘制
     */
    @Override
    public void w(@NonNull Canvas canvas, @NonNull Calendar calendar, int x) {
        // Only today gets the rounded background; other days draw nothing here.
        if (calendar.isCurrentDay()) {
            fillPaint.setColor(Color.parseColor("#f0f0f0"));
            // getY() supplies the top edge, and the rectangle is inset by borderWidth / 2 (integer
            // division) on every side.
            RectF rectF = new RectF(x + borderWidth / 2, getY() + borderWidth / 2, x + q - borderWidth / 2, getY() + p - borderWidth / 2);
            //画出圆角矩形
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, fillPaint);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, currentDayStrokePaint);

        }
    }

    /**
     * 选中的日子 绘制
     */
    @Override
    public boolean x(@NonNull Canvas canvas, @NonNull Calendar calendar, int x, boolean hasScheme) {
        // The shared paint i is recoloured and set to FILL on every call before drawing.
        i.setColor(ThemeColors.getSelectedFillColor(themeColor));
        i.setStyle(Paint.Style.FILL);
        RectF rectF = new RectF(x + borderWidth / 2, getY() + borderWidth / 2, x + q - borderWidth / 2, getY() + p - borderWidth / 2);
        //画出圆角矩形
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, i);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, selectedStrokePaint);
        return false;
    }

    @Override
    public void y(@NonNull Canvas canvas, @NonNull Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + q / 2;
        // cy is getY() minus a quarter of p, so it is a float; it is added to r to form the text
        // baseline.
        float cy = getY() - p / 4;

        final boolean isInRange = d(calendar);

        // isEnable and isLock both come from f(calendar), so they are always opposites.
        final boolean isEnable = !f(calendar);

        final boolean isLock = f(calendar);

        // The vertical bounds use lockTopOffset and p - lockBottomOffset directly, without adding
        // getY().
        RectF lockRect = new RectF(x + q / 2 - lockHalfWidth, lockTopOffset, x + q / 2 + lockHalfWidth, p - lockBottomOffset);

        // A selected day uses k, set to black. Otherwise the text uses b only for days in the
        // current month that are in range and enabled, and c for the rest; in the plain branch
        // today uses l instead.
        if (isSelected) {
            k.setColor(Color.BLACK);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, r + cy, k);

        } else if (hasScheme) {
            j.setColor(Color.parseColor("#000000"));
            canvas.drawText(String.valueOf(calendar.getDay()), cx, r + cy, calendar.isCurrentMonth() && isInRange && isEnable ? b : c);

        } else {
            // Today in the current month gets the grey fill here again, without the outline.
            if (calendar.isCurrentMonth() && calendar.isCurrentDay()) {
                fillPaint.setColor(Color.parseColor("#f0f0f0"));
                RectF rectF = new RectF(x + borderWidth / 2, getY() + borderWidth / 2, x + q - borderWidth / 2, getY() + p - borderWidth / 2);
                //画出圆角矩形
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, fillPaint);
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx, r + cy, calendar.isCurrentDay() ? l : calendar.isCurrentMonth() && isInRange && isEnable ? b : c);

        }

        // The scheme must contain a comma with text after it, or strings[1] throws. For example,
        // "50,20" shows "+50" on top and "20" p / 5 lower.
        final String scheme = calendar.getScheme();
        if (!isLock) {


            if (!TextUtils.isEmpty(scheme)) {
                String[] strings = scheme.split(",");
                String income = "+" + strings[0];
                float incomeMeasureLength = greenSchemePaint.measureText(income);
                // Centred by subtracting half the measured width, because the paint keeps Paint's
                // default left alignment.
                canvas.drawText(income, cx - incomeMeasureLength / 2, r + getY() + DimenUtils.dp2pxFloat(1f), greenSchemePaint);
                float measureLength = greenSchemePaint.measureText(strings[1]);
                canvas.drawText(strings[1], cx - measureLength / 2, r + getY() + p / 5 + DimenUtils.dp2pxFloat(2f), redSchemePaint);

            }


        } else {

            // The lock bitmap is scaled from its full bounds into lockRect.
            canvas.drawBitmap(lockBitmapCurrentWeek, new Rect(0, 0, lockBitmapCurrentWeek.getWidth(), lockBitmapCurrentWeek.getHeight()), lockRect, null);

        }

    }

}
