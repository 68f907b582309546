/*
 * A line chart of ChartPoint values with one equal-width column per point. setData copies the
 * points, the scale maximum and the selected index, then requests a redraw. onDraw shows a
 * centered placeholder when there are no points; otherwise drawBottomAxis draws the axis bitmap,
 * grid and date labels and computes itemWidth, and drawBrokenLine then uses that width for the
 * polyline, the highlight band, the tooltip bubble and the dots. Taps and horizontal drags change
 * selectedIndex through selectAt. Every drawing step shares one Paint, so each step sets its own
 * style, color and size before drawing.
 */
package com.melvetro.sbookkeeping.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.melvetro.sbookkeeping.R;

import app.backup.ChartPoint;
import app.backup.DimenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BrokenLineChart extends View {
    /**
     * Date label formats picked by ChartPoint type in drawBottomAxis: type 0 uses dayFormat, type
     * 1 uses monthDayFormat, and any other type uses monthFormat.
     */
    private final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM.dd");
    private final SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
    /**
     * Vertical span of the plot. A value equal to maxValue maps to gridTopY + strokeWidth, and a
     * value of 0 maps to chartHeight below that.
     */
    private float chartHeight;
    private float bottomLineY;
    private float strokeWidth;
    private float padding;
    private float cornerRadius;
    private float horizontalPadding;
    private float labelOffset;
    private float smallOffset;
    private float mediumOffset;
    private float bubbleHeightOffset;
    private float topY;
    private float gridTopY;
    private float bottomY;
    private float labelBaselineY;
    private float spacing;
    private float bubbleOffset;
    private float bubbleGap;
    private float innerDotRadius;
    /**
     * Minimum finger travel in pixels before a move counts as a drag, or before a touch stops
     * counting as a tap.
     */
    private int touchSlop;
    private float lastY;
    private boolean moving;

    public BrokenLineChart(@Nullable Context context) {
        this(context, null);
    }

    public BrokenLineChart(@Nullable Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrokenLineChart(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.SQUARE);

        // 初始化一些dp转px的值
        chartHeight = DimenUtils.dpToPx(100f);
        bottomLineY = DimenUtils.dpToPx(148f);
        strokeWidth = DimenUtils.dpToPx(1f);
        padding = DimenUtils.dpToPx(2f);
        cornerRadius = DimenUtils.dpToPx(4f);
        horizontalPadding = DimenUtils.dpToPx(8f);
        labelOffset = DimenUtils.dpToPx(10f);
        smallOffset = DimenUtils.dpToPx(12f);
        mediumOffset = DimenUtils.dpToPx(16f);
        bubbleHeightOffset = DimenUtils.dpToPx(24f);
        topY = DimenUtils.dpToPx(46f);
        gridTopY = DimenUtils.dpToPx(48f);
        bottomY = DimenUtils.dpToPx(147f);
        labelBaselineY = DimenUtils.dpToPx(156f);
        spacing = DimenUtils.dpToPx(3f);
        bubbleOffset = DimenUtils.dpToPx(14f);
        bubbleGap = DimenUtils.dpToPx(20f);
        innerDotRadius = DimenUtils.dpToPx(2.5f);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * The view keeps its own list; setData clears it and copies the caller's items in, so later
     * changes to the caller's list are not seen.
     */
    private List<ChartPoint> points = new ArrayList<>();
    private double maxValue;
    /**
     * Zero-based index into points. Drawing compares each column position against it, so an
     * out-of-range value simply highlights nothing.
     */
    private int selectedIndex;
    private Paint paint = new Paint();
    /**
     * Recomputed by drawBottomAxis on every non-empty draw and read by drawBrokenLine and
     * selectAt. It stays 0 until the first such draw.
     */
    private float itemWidth;

    private  void drawBottomAxis(Canvas canvas) {
        Resources resources = this.getResources();
        Bitmap bottomAxisBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_statistics_bottom_line, null);
        canvas.drawBitmap(bottomAxisBitmap, 0f, bottomLineY, null);
        if (points.size() <= 0){
            return;
        }
        // For example, a measured width of 722 px with 2 px of padding and 12 points gives 720 /
        // 12 = 60 px per column.
        itemWidth = (getMeasuredWidth() - padding) / points.size();
        // 绘制网格线
        paint.setColor(Color.parseColor("#ECECEC"));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        // Left border line at x = 1. Each loop pass below then draws its column's right edge at i
        // * itemWidth, starting lower at gridTopY.
        canvas.drawLine(1.0f, topY, 1.0f, bottomY, paint);

        int i = 0;
        for (ChartPoint item : points) {
            i++;
            int pos = i - 1;
            if (pos < 0) {
                throw new ArithmeticException("");
            } else {
                paint.setColor(Color.parseColor("#ECECEC"));
                canvas.drawLine(i * itemWidth, gridTopY, i * itemWidth, bottomY, paint);
                // For daily points (type 0), only column 0 and each column whose 1-based number is
                // a multiple of 5 get a label: with 30 points, labels go at positions 0, 4, 9, 14,
                // 19, 24 and 29. Every other type labels every column.
                if ((pos == 0 ? pos : i) % (item.getType() == 0 ? 5 : 1) == 0) {
                    if (pos == selectedIndex) {
                        paint.setColor(Color.parseColor("#F6657D"));
                    } else {
                      paint.setColor(Color.parseColor("#888888"));
                    }
                    paint.setTextSize(DimenUtils.dpToPxInt(11));
                    String time = "";
                    int type = item.getType();
                    if (type != 0)
                        if (type != 1)
                            time = this.monthFormat.format(new Date(item.getTime()));
                        else
                            time = this.monthDayFormat.format(new Date(item.getTime()));
                    else
                        time = this.dayFormat.format(new Date(item.getTime()));

                    float textWidth = paint.measureText(time);
                    Rect rect = new Rect();
                    paint.getTextBounds(time, 0, time.length(), rect);
                    int bottom = rect.height();
                    // A label that fits is centered in its column. A wider label is right-aligned
                    // to the end of the last column so it stays inside the view, and left-aligned
                    // at the column start anywhere else. The baseline sits at labelBaselineY plus
                    // the text height.
                    if (itemWidth >= textWidth) {
                        canvas.drawText(time, itemWidth * pos + ((itemWidth - textWidth) / 2), (float)labelBaselineY + bottom, paint);
                    } else {
                        if (pos == (points.size() - 1))
                        canvas.drawText(time, itemWidth * i - textWidth, (float)labelBaselineY + bottom, paint);
                        else
                            canvas.drawText(time, itemWidth * pos, (float)labelBaselineY + bottom, paint);

                    }
                }
            }
        }
    }

    /**
     * Builds a rounded speech-bubble path clockwise from the top-left corner: top edge, top-right
     * arc, right edge, optional bottom-right arc, then a bottom edge with a downward pointer whose
     * tip is at eventX, an optional bottom-left arc, the left edge and the top-left arc. The path
     * is filled, stroked and then labeled. isLastItem moves the pointer 10 px to the left.
     */
    private void drawTooltip(Canvas canvas, String label, int eventX, boolean isLastItem) {
        paint.setTextSize(DimenUtils.dpToPxInt(12));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        float textWidth = paint.measureText(label);
        Rect rect = new Rect();
        paint.getTextBounds(label, 0, label.length(), rect);
        float height = rect.height();

        Path bg = new Path();
        float bgAreaTop = (float)padding;

        // 计算tooltip的左边位置
        float x1 = (float)horizontalPadding + (textWidth / 2.0f) > (float) eventX ? padding : ((float)horizontalPadding + (textWidth / 2.0f) <= (float) (getMeasuredWidth() - eventX) ? (float) eventX - ((textWidth / 2.0f) + horizontalPadding) + padding : getMeasuredWidth() - textWidth - bubbleGap);

        bg.moveTo((float) x1 + padding, bgAreaTop);
        // 画泡泡框上边线和右上角
        float tempX = (float) x1 + ((float) bubbleOffset + textWidth - 10.0f);
        bg.lineTo(tempX, bgAreaTop);
        tempX = (float) x1 + ((float) smallOffset + textWidth - 10.0f);
        RectF smallArcRectTopRight = new RectF(tempX, bgAreaTop, (float) x1 + ((float) mediumOffset + textWidth - 10.0f), cornerRadius + bgAreaTop);
        bg.arcTo(smallArcRectTopRight, 270.0f, 90.0f);
        // 画泡泡框右边线
        if ((float) mediumOffset + (float) x1 + textWidth - (float) eventX - cornerRadius > padding) {
            // 右侧空间足够时画右下角圆角
            bg.lineTo((float) x1 + ((float) mediumOffset + textWidth - 10.0f), ((float) bubbleOffset + height) + bgAreaTop);
            RectF smallArcRectBottomRight = new RectF((float) x1 + ((float) smallOffset + textWidth - 10.0f), ((float) smallOffset + height) + (float) bgAreaTop, (float) x1 + ((float) mediumOffset + textWidth - 10.0f), ((float) mediumOffset + height) + (float) bgAreaTop);
            bg.arcTo(smallArcRectBottomRight, 0.0f, 90.0f);
        } else {
            // 空间不足时不画右下角圆角
            bg.lineTo((float) x1 + ((float) mediumOffset + textWidth - 10.0f), ((float) mediumOffset + height) + bgAreaTop);
        }
        // The pointer's right base is eventX + cornerRadius, clamped to the bubble's right edge.
        // From there the path drops to the tip at bubbleHeightOffset + height below the top.
        if (isLastItem) {
            if ((float) eventX + (float) cornerRadius > (float) x1 + ((float) mediumOffset + textWidth)) {
                bg.lineTo(((float) x1 + ((float) mediumOffset + textWidth)) - (float) 10, ((float) mediumOffset + height) + bgAreaTop);
            } else {
                bg.lineTo(((float) eventX + (float) cornerRadius) - (float) 10, ((float) mediumOffset + height) + bgAreaTop);
            }
            bg.lineTo((float) eventX - (float) 10, ((float) bubbleHeightOffset + height) + bgAreaTop);
        } else {
            if ((float) eventX + (float) cornerRadius > (float) x1 + ((float) mediumOffset + textWidth)) {
                bg.lineTo((float) x1 + ((float) mediumOffset + textWidth), ((float) mediumOffset + height) + bgAreaTop);
            } else {
                bg.lineTo((float) eventX + (float) cornerRadius, ((float) mediumOffset + height) + bgAreaTop);
            }
            bg.lineTo((float) eventX, ((float) bubbleHeightOffset + height) + bgAreaTop);
        }
        // The pointer's left base is eventX - cornerRadius, clamped so it never goes left of x1.
        if ((float) eventX - (float) cornerRadius < (float) x1) {
            bg.lineTo((float) x1, ((float) mediumOffset + height) + bgAreaTop);
        } else {
            bg.lineTo((float) eventX - (float) cornerRadius, ((float) mediumOffset + height) + bgAreaTop);
        }

        // The bottom-left arc mirrors the right side: it is skipped when the pointer's left base
        // is within padding of x1.
        if ((float) eventX - (float) cornerRadius - (float) x1 > (float)padding) {
            bg.lineTo((float) x1 + padding, ((float) mediumOffset + height) + bgAreaTop);
            RectF bl2 = new RectF((float) x1, ((float) smallOffset + height) + bgAreaTop, (float) x1 + (float) cornerRadius, ((float) mediumOffset + height) + bgAreaTop);
            bg.arcTo(bl2, 90.0f, 90.0f);
        } else {
            bg.lineTo((float) x1, ((float) mediumOffset + height) + bgAreaTop);
        }

        bg.lineTo((float) x1, bgAreaTop + padding);
        RectF tl = new RectF((float) x1, bgAreaTop, (float) x1 + (float) cornerRadius, bgAreaTop + (float) cornerRadius);
        bg.arcTo(tl, 180.0f, 90.0f);
        bg.close();
        // The fill is drawn first and the pink stroke second over the same path, so the outline
        // stays visible on top of the pale fill.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FFF9E7"));
        canvas.drawPath(bg, paint);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.parseColor("#F6657D"));
        canvas.drawPath(bg, paint);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(DimenUtils.dpToPxInt(12));
        paint.setColor(Color.parseColor("#F6657D"));
        // The text starts horizontalPadding inside the bubble; its baseline is labelOffset plus
        // the text height from the top of the view.
        canvas.drawText(label, (float) x1 + (float) horizontalPadding, (float)labelOffset + height, paint);
    }

    private void drawBrokenLine(Canvas canvas) {
        if (points.size() <= 0) return;
        // 画折线
        int i = 0;
        Path linePath = new Path();
        for (ChartPoint item : points) {
            i++;
            if (i - 1 < 0) {
                throw new ArithmeticException("");
            } else {
                // The point sits at the center of its column. For y, a value of 50 with maxValue
                // 200 and chartHeight 300 px gives 300 * 0.75 = 225 px below gridTopY +
                // strokeWidth.
                float x = itemWidth * (i - 1) + (( itemWidth) / 2f);
                float y = (float) (chartHeight * (1 - item.getValue() / maxValue) + gridTopY + strokeWidth);
                if (i - 1 == 0) {
                    linePath.moveTo(x, y);
                } else {
                    linePath.lineTo(x, y);
                }
                // 如果是选中元素，画一个背景矩形并且在下层
                if (i - 1 == selectedIndex) {
                    RectF rectF = new RectF();
                    rectF.left = x - (itemWidth /2f);
                    rectF.top = topY;
                    rectF.right = (float) x + (float) (itemWidth /2f);
                    rectF.bottom = bottomY;
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.parseColor("#FEEFF2"));
                    canvas.drawRect(rectF, paint);

                    // 画tooltip
                    String value = formatValue(item.getValue(), item.getLabel());
                    // i == points.size() is true only for the final column, which tells
                    // drawTooltip to use the left-shifted pointer.
                    drawTooltip(canvas, value, (int) x, i == points.size());
                }
            }
        }
        // 画折线
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#F6657D"));
        paint.setStrokeWidth(strokeWidth);
        canvas.drawPath(linePath, paint);
        int i2 = 0;
        /** 画点 */
        for (ChartPoint item : points) {
            i2++;
            if (i2 - 1 < 0) {
                throw new ArithmeticException("");
            } else {
                float x = itemWidth * (i2 - 1) + (itemWidth / 2);
                float y = (float) (chartHeight * (1 - item.getValue() / maxValue) + gridTopY + strokeWidth);
                if (i2 - 1 == selectedIndex) {
                    drawSelectedPoint(canvas, x, y);
                } else {
                    if (item.getValue() == Math.cos(Math.toRadians(45.0))) {
                        drawPoint(canvas, -1, Color.parseColor("#888888"), x, y);
                    } else {
                        drawPoint(canvas, -1, Color.parseColor("#F6657D"), x, y);
                    }
                }
            }
        }
    }

    /**
     * Uses a fresh Paint, so the shared paint's state is left alone. A filled disc of radius
     * padding is drawn first, then a ring of radius innerDotRadius stroked around it. The callers
     * pass -1 as the background, which as an ARGB int is opaque white.
     */
    private void drawPoint(Canvas canvas, int background, int strokeColor, float cx, float cy) {
        Paint bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(background);
        bgPaint.setStrokeWidth(padding);
        canvas.drawCircle(cx, cy, padding, bgPaint);

        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(strokeColor);
        bgPaint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(cx, cy, innerDotRadius, bgPaint);
    }

    /**
     * Same two-circle shape as drawPoint but with the colors swapped: a pink center with a white
     * ring.
     */
    private void drawSelectedPoint(Canvas canvas, float cx, float cy) {
        Paint bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(Color.parseColor("#F6657D"));
        bgPaint.setStrokeWidth(padding);
        canvas.drawCircle(cx, cy, padding, bgPaint);

        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(Color.WHITE);
        bgPaint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(cx, cy, innerDotRadius, bgPaint);
    }

    /**
     * Rounds x to the nearest column boundary to get a 1-based index and stores it zero-based.
     * With itemWidth 60, x = 100 gives round(1.67) = 2, so selectedIndex becomes 1. Results
     * outside 1..size, including those before itemWidth is first set, are ignored, and
     * re-selecting the current column skips the redraw.
     */
    private void selectAt(float x) {
        int index = Math.round(x / itemWidth);
        if (index > 0 && index <= points.size() && index != selectedIndex + 1) {
            selectedIndex = index -1;
            invalidate();
        }
    }

    @NonNull
    public BrokenLineChart setData(@NonNull List<ChartPoint> points, double maxValue, int selectedIndex) {
        this.points.clear();
        this.points.addAll(points);
        this.maxValue = maxValue;
        this.selectedIndex = selectedIndex;
        invalidate();
        return this;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        // A non-empty message is set only when there are no points, so an empty chart draws just
        // the centered placeholder and skips the axis and line.
        String invalidate = "";
        if (points.size() <= 0){
            paint.setColor(Color.BLACK);
            invalidate = "暂无绘制数据";
         }
        String text = invalidate;
        if (text != null && text.length() != 0) {
            paint.setTextSize(DimenUtils.dpToPxInt(16));
            float textWidth = paint.measureText(text);
            Rect rect = new Rect();
            paint.getTextBounds(text, 0, text.length(), rect);
            float bottom = rect.height();
            canvas.drawText(text, ((float) getMeasuredWidth() - textWidth) / 2, ((float) getMeasuredHeight() - bottom) / 2, paint);
        } else {
            // The order matters: drawBottomAxis computes itemWidth, which drawBrokenLine needs to
            // place every column.
            drawBottomAxis(canvas);
            drawBrokenLine(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(@Nullable MotionEvent event) {
        if (event != null) {
            final float x = event.getX();
            final float y = event.getY();
            // A new gesture resets the start point and the drag flag, so each gesture is judged on
            // its own.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastX = x;
                lastY = y;
                moving = false;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // A drag starts only when horizontal travel is larger than vertical travel and has
                // reached touchSlop. Once started, it lasts until ACTION_UP, so the selection
                // follows the finger even if it later moves vertically.
                if (!moving && Math.abs(lastX - x) > Math.abs(lastY - y) && Math.abs(lastX - x) >= touchSlop) {
                    moving = true;
                }
                if (moving) {
                    // Stops the parent from intercepting the rest of the gesture, so a scrolling
                    // container does not take over while the finger scrubs across columns.
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    selectAt(x);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                moving = false;
                // An up event counts as a tap only if both axes moved less than touchSlop from the
                // down point.
                if (Math.abs(lastY - y) < touchSlop && Math.abs(lastX - x) < touchSlop) {
                    selectAt(x);
                }
            }
        }
        // Every event is consumed, including ACTION_DOWN; that is what keeps the later MOVE and UP
        // events of the gesture coming to this view.
        return true;
    }

    private float lastX;

    /**
     * Rounds the absolute value to two decimals, so the sign is dropped: -3.456 gives 345.6, rint
     * gives 346, times 0.01 gives 3.46, producing the label, a space and "3.46". A null or NaN
     * value prints "0.00".
     */
    public static String formatValue(@Nullable Double value, @NonNull String label) {
        return label + " " + ((value == null || Double.isNaN(value)) ? "0.00" : String.format("%.2f", Math.rint(Math.abs(value) * 100) * 0.01));
    }

    public final boolean isMoving() {
        return moving;
    }

    public final float getLastX() {
        return lastX;
    }

    public final float getLastY() {
        return lastY;
    }

    public final void setLastX(float lastX) {
        this.lastX = lastX;
    }

    public final void setLastY(float lastY) {
        this.lastY = lastY;
    }

    /**
     * These setters write the same fields onTouchEvent uses, so changing them mid-gesture changes
     * how the next MOVE or UP is classified.
     */
    public final void setMove(boolean moving) {
        this.moving = moving;
    }
}
