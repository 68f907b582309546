/*
 * Draws each day cell of a month grid on top of the calendar library's MonthView. w paints a
 * filled and stroked rounded rectangle behind today, and x paints the themed selection rectangle.
 * y draws the day number, then either two comma-separated scheme values or a lock bitmap. All
 * paints, sizes and both lock bitmaps are built once in the constructor and shared by every cell
 * this view draws. While attached, the view is registered on the default EventBus and redraws
 * itself when a VipEvent arrives with isVip set.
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
import com.haibin.calendarview.MonthView;

import app.backup.DimenUtils;
import app.backup.ThemeColors;
import app.backup.ThemeManager;

import org.greenrobot.eventbus.ThreadMode;
import androidx.annotation.NonNull;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class CalendarMonthView extends MonthView {

    /**
     * Shared fill paint with no fixed color; its color is set right before each use, in w and in
     * y's plain-day branch.
     */
    private final Paint fillPaint;
    private final float cornerRadius;
    private final int borderWidth;
    private final float textBaselineOffset;

    /**
     * Decoded once per view; y uses the current-month bitmap when calendar.isCurrentMonth() is
     * true and the other bitmap for every other locked day.
     */
    private Bitmap lockBitmapCurrentMonth;
    private Bitmap lockBitmapOtherMonth;

    private Paint currentDayStrokePaint;
    private Paint redSchemePaint;
    private Paint greenSchemePaint;

    private Paint selectedStrokePaint;
    /**
     * lockHalfWidth, lockTopOffset and lockBottomOffset define lockRect in y: a band 2 *
     * lockHalfWidth wide, centred at x + q / 2, running from y + lockTopOffset down to y + p -
     * lockBottomOffset.
     */
    private int lockHalfWidth;
    private int lockTopOffset;
    private int lockBottomOffset;
    private int strokeWidth;
    private int itemHeight;
    private int themeColor;


    public CalendarMonthView(@NonNull Context context) {
        super(context);
        //当天背景填充画笔
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        //圆角
        cornerRadius = DimenUtils.dp2px(5.0F);
        //内边框宽度
        borderWidth = DimenUtils.dp2px(1.5f);
        //锁的大小
        lockHalfWidth = DimenUtils.dp2px(10);

        lockTopOffset = DimenUtils.dp2px(30.5f);

        lockBottomOffset = DimenUtils.dp2px(4f);
        //描边宽度
        strokeWidth = DimenUtils.dp2px(1f);

        itemHeight = DimenUtils.dp2px(50);

        Paint.FontMetrics metrics = fillPaint.getFontMetrics();
        // Combines the corner radius, 1dp and the font metrics of fillPaint. No text size has been
        // set on fillPaint at this point, so these are the metrics of a freshly created Paint.
        textBaselineOffset = cornerRadius - metrics.descent + (metrics.bottom - metrics.top) / 2f + DimenUtils.dp2px(1f);
        //当月日期画笔
        b.setFakeBoldText(true);
        b.setColor(Color.parseColor("#000000"));
        b.setTextSize(DimenUtils.dp2pxFloat(20));
        //非当月日期画笔
        c.setFakeBoldText(false);
        c.setTextSize(DimenUtils.dp2pxFloat(20));
        c.setColor(Color.parseColor("#b2b2b2"));

        //选中时描边画笔
        selectedStrokePaint = new Paint();
        selectedStrokePaint.setStrokeWidth(strokeWidth);
        selectedStrokePaint.setAntiAlias(true);
        selectedStrokePaint.setStyle(Paint.Style.STROKE);
        // The theme is read only here; x reuses themeColor for the selection fill, so the stroke
        // and fill always come from the same theme value.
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

        lockBitmapCurrentMonth = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_calendar_lock1);

        lockBitmapOtherMonth = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_calendar_lock2);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration on attach is paired with unregistration on detach, so the bus holds this
        // view only while it is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, which lets invalidate() be called
     * directly; an event with isVip false causes no redraw.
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
    public void w(@NonNull Canvas canvas, @NonNull Calendar calendar, int x, int y) {
        // Only today gets a background here; every other day returns without drawing.
        if (calendar.isCurrentDay()) {
            fillPaint.setColor(Color.parseColor("#f0f0f0"));
            // The rectangle is inset by half of borderWidth, using integer division. For example,
            // borderWidth 3px gives an inset of 1px on each side of the cell from x to x + q and
            // from y to y + p.
            RectF rectF = new RectF(x + borderWidth / 2, y + borderWidth / 2, x + q - borderWidth / 2, y + p - borderWidth / 2);
            //画出圆角矩形
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, fillPaint);
            // The stroke is drawn after the fill so the outline sits on top of it.
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, currentDayStrokePaint);

        }
    }


    /**
     * 选中的日子 绘制
     */
    @Override
    public boolean x(@NonNull Canvas canvas, @NonNull Calendar calendar, int x, int y, boolean hasScheme) {
        // The shared paint i has its color and style reset on every call, so changes made to it
        // elsewhere never carry into the selection fill.
        i.setColor(ThemeColors.getSelectedFillColor(themeColor));
        i.setStyle(Paint.Style.FILL);
        RectF rectF = new RectF(x + borderWidth / 2, y + borderWidth / 2, x + q - borderWidth / 2, y + p - borderWidth / 2);

        //画出圆角矩形
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, i);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, selectedStrokePaint);
        return false;
    }

    @Override
    public void y(@NonNull Canvas canvas, @NonNull Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // cx is the horizontal centre of the cell. cy is y minus a quarter of p and is added to r
        // to form the text baseline. For example, y = 100 and p = 200 give cy = 50, so text is
        // drawn at r + 50.
        int cx = x + q / 2;
        int cy = y - p / 4;

        final boolean isInRange = d(calendar);

        // isEnable and isLock both come from f(calendar), so they are always opposites. A locked
        // day therefore uses paint c, never b.
        final boolean isEnable = !f(calendar);

        final boolean isLock = f(calendar);

        RectF lockRect = new RectF(x + q / 2 - lockHalfWidth, y + lockTopOffset, x + q / 2 + lockHalfWidth, y + p - lockBottomOffset);

        // A selected day always uses k, forced to black. Otherwise, both the scheme and plain
        // branches use b only when the day is in the current month, in range and enabled. The
        // plain branch additionally gives today paint l.
        if (isSelected) {
            k.setColor(Color.BLACK);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, r + cy, k);
        } else if (hasScheme) {
            j.setColor(Color.parseColor("#000000"));
            canvas.drawText(String.valueOf(calendar.getDay()), cx, r + cy, calendar.isCurrentMonth() && isInRange && isEnable ? b : c);

        } else {
            // In the plain branch, today of the current month gets the grey fill again but no
            // stroke.
            if (calendar.isCurrentMonth() && calendar.isCurrentDay()) {
                fillPaint.setColor(Color.parseColor("#f0f0f0"));
                RectF rectF = new RectF(x + borderWidth / 2, y + borderWidth / 2, x + q - borderWidth / 2, y + p - borderWidth / 2);
                //画出圆角矩形
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, fillPaint);
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx, r + cy, calendar.isCurrentDay() ? l : calendar.isCurrentMonth() && isInRange && isEnable ? b : c);

        }
        // A non-empty scheme must hold at least two comma-separated parts, or strings[1] throws.
        // For example, "120,30" draws "+120" in the green paint and "30" in the red paint p / 5
        // below it.
        final String scheme = calendar.getScheme();
        // Locked days never show scheme text, even when a scheme is set; they show only the lock
        // bitmap.
        if (!isLock) {

            if (!TextUtils.isEmpty(scheme)) {
                String[] strings = scheme.split(",");
                String income = "+" + strings[0];
                float incomeMeasureLength = greenSchemePaint.measureText(income);
                // Paint draws text left-aligned by default, so half the measured width is
                // subtracted to centre the text on cx.
                canvas.drawText(income, cx - incomeMeasureLength / 2, r + y + DimenUtils.dp2px(1f), greenSchemePaint);
                float measureLength = greenSchemePaint.measureText(strings[1]);
                canvas.drawText(strings[1], cx - measureLength / 2, r + y + p / 5 + DimenUtils.dp2px(2f), redSchemePaint);

            }


        } else {

            // The bitmap is stretched from its full source bounds into lockRect, whatever the
            // bitmap's own size.
            if (calendar.isCurrentMonth()) {
                canvas.drawBitmap(lockBitmapCurrentMonth, new Rect(0, 0, lockBitmapCurrentMonth.getWidth(), lockBitmapCurrentMonth.getHeight()), lockRect, null);

            } else {
                canvas.drawBitmap(lockBitmapOtherMonth, new Rect(0, 0, lockBitmapOtherMonth.getWidth(), lockBitmapOtherMonth.getHeight()), lockRect, null);
            }


        }
    }


}
