/*
 * Month grid for picking a date range. A paints a background image for each selected day, choosing
 * middle, end or start art from the two selection flags. B draws the day numbers, and z draws
 * nothing. The three background bitmaps are decoded in onAttachedToWindow, so before attach they
 * are null and A skips drawing; the setters can replace them. onAttachedToWindow also sets k's
 * color from the current theme and then forces a redraw.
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

import com.melvetro.sbookkeeping.R;
import com.haibin.calendarview.RangeMonthView;

import app.backup.ThemeColors;
import app.backup.ThemeManager;

import java.util.Calendar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TimeRangeMonthView extends RangeMonthView {
    /**
     * bgMid, bgStart and bgEnd stay null until onAttachedToWindow or a setter assigns them, and
     * every use checks for null.
     */
    @Nullable
    private Bitmap bgMid;
    @Nullable
    private Bitmap bgStart;
    @Nullable
    private Bitmap bgEnd;
    /**
     * Created lazily in B as a copy of b the first time it runs, then reused.
     */
    @Nullable
    private Paint currentWeekPaint;
    /**
     * Captured once when the view is built; isCurrentWeek compares days against this instant, not
     * against the time of drawing.
     */
    private final Calendar now = Calendar.getInstance();
    public TimeRangeMonthView(@NonNull Context context) {
        super(context);
    }


    @Override
    public boolean A(@Nullable Canvas canvas, @Nullable com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme, boolean isSelectedNow, boolean isSelectedBefore) {
        // Nothing is drawn when either argument is null.
        if (canvas == null || calendar == null) return false;
        int d = Math.min(q, p) / 5;

        int cx = q / 2;
        int cy = p / 2;

        i.setFakeBoldText(false);
        // The destination covers the whole cell; the end and start cases then trim 8dp from one
        // side.
        RectF rectF = new RectF(x, y, x + q, y + p);
        if (isSelectedNow) {
            if (isSelectedBefore) {
                if (bgMid != null) {
                    // Both flags true: the whole bgMid bitmap is stretched across the cell.
                    canvas.drawBitmap(bgMid, new Rect(0, 0, bgMid.getWidth(), bgMid.getHeight()), rectF, null);
                }

            } else {
                if (bgEnd != null) {
                    // Takes the rightmost q pixels of bgEnd, so the bitmap should be at least q
                    // wide. For example, width 300 and q = 120 give source columns 180 to 300,
                    // drawn into a cell whose right edge is pulled in by 8dp.
                    Rect rect = new Rect(bgEnd.getWidth() - q, 0, bgEnd.getWidth(), bgEnd.getHeight());
                    rectF.right = rectF.right - dpToPx(getContext(), 8);
                    canvas.drawBitmap(bgEnd, rect, rectF, null);
                }
            }


        } else {
            if (bgStart != null) {
                // isSelectedNow false: the leftmost q source pixels are drawn into a cell whose
                // left edge is moved in by 8dp. For example, with q = 120 at density 2, 120 source
                // columns land in 104 destination pixels.
                Rect rect = new Rect(0, 0, q, bgStart.getHeight());
                rectF.left = rectF.left + dpToPx(getContext(), 8);
                canvas.drawBitmap(bgStart, rect, rectF, null);
            }


        }
        return false;
    }

    /**
     * Left empty, so no scheme marks are drawn for any day.
     */
    @Override
    public void z(@Nullable Canvas canvas, @Nullable com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme) {

    }

    @Override
    public void B(@Nullable Canvas canvas, @Nullable com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final int cx = x + q / 2;
        final float cy = r + y;
        if (canvas != null && calendar != null) {

            // isEnable is the negation of f(calendar), and isInRange comes from e(calendar); both
            // only affect the scheme branch.
            final boolean isInRange = e(calendar);
            final boolean isEnable = !f(calendar);
            // Fake bold is cleared on every call, so bold settings made elsewhere never reach this
            // grid's text.
            k.setFakeBoldText(false);
            l.setFakeBoldText(false);
            j.setFakeBoldText(false);
            c.setFakeBoldText(false);
            if (currentWeekPaint == null) {
                currentWeekPaint = new Paint(b);
                currentWeekPaint.setColor(Color.parseColor("#F6657D"));
            }

            // k is reset to black on every call and switched to white only for selected days,
            // which replaces the theme color set at attach.
            k.setColor(Color.BLACK);
            if (isSelected) {
                k.setColor(Color.WHITE);

                canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, k);

            } else if (hasScheme) {
                //此处画日字
                canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, calendar.isCurrentDay() ? l : calendar.isCurrentMonth() && isInRange && isEnable ? j : c);

            } else {

                // Plain days ignore today and range: b for the current month, c otherwise.
                Paint p = calendar.isCurrentMonth() ? b : c;

                canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, p);

            }
        }
    }

    public final void drawBitmapCentered(@Nullable Canvas canvas, @NonNull Bitmap bitmap, int x, int y, @NonNull Paint paint) {
        // Same centring as in TimeMonthView: half the difference between the cell size q by p and
        // the bitmap size.
        int cx = (q - bitmap.getWidth()) / 2;
        int cy = (p - bitmap.getHeight()) / 2;
        if (null != canvas) {
            canvas.drawBitmap(bitmap, (float) x + (float) cx, (float) y + (float) cy, paint);
        }
    }

    @Nullable
    public final Bitmap getBgEnd() {
        return bgEnd;
    }

    @Nullable
    public final Bitmap getBgMid() {
        return bgMid;
    }

    @Nullable
    public final Bitmap getBgStart() {
        return bgStart;
    }

    @Nullable
    public final Paint getCurrentWeekPaint() {
        return currentWeekPaint;
    }

    public final Calendar getNow() {
        return now;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Decoded on every attach, replacing any bitmaps set through the setters beforehand.
        bgMid = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_week_day_mid_bg);
        bgStart = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_week_day_start_bg);
        bgEnd = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_week_day_end_bg);

        k.setColor(ThemeColors.getSelectedTextColor(ThemeManager.getCurrentTheme()));
        // Redraws so the newly decoded backgrounds and the new k color are used.
        invalidate();
    }

    public final void setBgEnd(@Nullable Bitmap bitmap) {
        bgEnd = bitmap;
    }

    public final void setBgMid(@Nullable Bitmap bitmap) {
        bgMid = bitmap;
    }

    public final void setBgStart(@Nullable Bitmap bitmap) {
        bgStart = bitmap;
    }

    public final void setCurrentWeekPaint(@Nullable Paint paint) {
        currentWeekPaint = paint;
    }

    private boolean isCurrentWeek(com.haibin.calendarview.Calendar calendar) {
        // Setting Monday as the first day only affects week-based fields of now; the check below
        // uses DAY_OF_WEEK and DAY_OF_MONTH directly.
        now.setFirstDayOfWeek(Calendar.MONDAY);
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH);
        int currentDayOfWeek = now.get(Calendar.DAY_OF_WEEK);
        int currentDayOfMonth = now.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is zero-based, hence the + 1 when comparing with calendar.getMonth().
        if (calendar.getYear() == thisYear && calendar.getMonth() == thisMonth + 1) {
            int clickDay = calendar.getDay();
            // The window starts at the day of month minus (DAY_OF_WEEK - MONDAY) and spans seven
            // days. For example, on Wednesday the 15th, DAY_OF_WEEK is 4 and MONDAY is 2, so days
            // 13 through 19 return true.
            if (currentDayOfMonth - (currentDayOfWeek - Calendar.MONDAY) <= clickDay && currentDayOfMonth - (currentDayOfWeek - Calendar.MONDAY) + 6 >= clickDay) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 8dp at density
        // 2.625 gives 21.0 + 0.5, which truncates to 21.
        return (int) (dp * scale + 0.5);
    }

}
