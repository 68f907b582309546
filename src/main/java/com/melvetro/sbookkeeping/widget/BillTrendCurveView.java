/*
 * Draws a horizontally scrolled trend chart from a list of TrendEntry objects, with a guide line,
 * dot and tooltip that follow the scroll position. setData turns the entries into per-point screen
 * coordinates, axis labels and closed paths, and resizes the view from the metrics computed in
 * initMetrics. onDraw then paints the baseline, the gradient-filled area, the line, the x labels
 * and the guide line with its tooltip. A host scroll view feeds its scroll x into setOffset, and
 * getRadio scales that offset onto the plot width. Theme changes recolor the paints and rerun
 * setData with the stored entries, so the data must have been set once before recoloring rebuilds
 * anything.
 */
package com.melvetro.sbookkeeping.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.theme.IThemeListener;

import app.backup.CurveSmoother;
import app.backup.TrendEntry;
import app.backup.ListUtils;
import app.backup.ResourceUtils;
import app.backup.DimenUtils;
import app.backup.NumberUtils;
import app.backup.ThemeManager;
import app.backup.ThemeColors;
import app.backup.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class BillTrendCurveView extends View implements IThemeListener {


    private Path curvePath;
    /**
     * Screen x and y for each max value, one row per point. These 15 rows are only a starting
     * size; setData replaces the array with one holding exactly pointCount rows, and onDraw reads
     * y values from it to place the moving dot.
     */
    private float[][] valuePoints = new float[15][2];
    /**
     * Same layout as valuePoints, but for the min values. buildCurvePath reads it, yet the dot
     * always follows valuePoints.
     */
    private float[][] secondValuePoints = new float[15][2];
    private final Paint backgroundPaint = new Paint(1);
    /**
     * Used as a diameter: a single-point curve is drawn as a circle of radius strokeRadius / 2.
     */
    private final int strokeRadius = DimenUtils.dp2px(2.0f);
    private final String dateLabel = "日期";
    private final float labelPadding = DimenUtils.dp2px(10.0f);
    private final float labelSpacing = DimenUtils.dp2px(9.5f);
    private final float columnGap = DimenUtils.dp2px(15.0f);
    private final float bottomGap = DimenUtils.dp2px(2.5f);

    /**
     * Height of the x label band under the plot: font height plus labelPadding plus labelSpacing,
     * computed in initMetrics.
     */
    private float labelHeight;
    private float labelWidth;
    private float yTextBaseline;
    private float labelBaseline;
    private float labelGap;
    /**
     * Vertical unit of the chart. The plot spans yLabels.length + 1 rows above the label band. It
     * is public, but initMetrics and setData must run again after a change before the layout
     * reflects it.
     */
    public int rowHeight = DimenUtils.dp2px(37.5f);
    private float leftMargin;
    /**
     * Horizontal distance between adjacent points, equal to labelWidth + columnGap. Point i sits
     * at leftMargin + i * stepWidth.
     */
    private float stepWidth;
    /**
     * viewHeight and viewWidth are the only size onMeasure reports, so they must be recomputed
     * whenever the data or the metrics change.
     */
    private int viewHeight;
    private int viewWidth;
    /**
     * Raw scroll x of the host scroll view in pixels. Multiplying by getRadio gives the guide
     * line's distance from the first point.
     */
    private float scrollOffset = 0.0f;
    private String[] xLabels;
    private String[] yLabels = new String[4];
    /**
     * Value of the top y label. The y of a point grows with valueMax minus its value.
     */
    private float valueMax;
    private float valueRange;
    private List<TrendEntry> entries;
    /**
     * Mode 0 sizes the columns for a wider sample label; any other mode uses a narrower one.
     */
    private int mode;
    private int pointCount;
    /**
     * Tooltip text per point, index-aligned with xLabels and valuePoints.
     */
    private PointInfo[] points = new PointInfo[15];
    private Path areaPath;
    private final Paint yLabelPaint = new Paint(1);
    private final Paint xLabelPaint = new Paint(1);
    private final Paint selectedLabelPaint = new Paint(1);
    private final Paint valueLabelPaint = new Paint(1);
    private final Paint guideLinePaint = new Paint(1);
    private final Paint baselinePaint = new Paint(1);
    private final Paint secondLinePaint = new Paint(1);
    private final Paint linePaint = new Paint(1);
    private final Paint dotPaint = new Paint(1);
    private final Paint secondDotPaint = new Paint(1);
    private final Paint whiteDotPaint = new Paint(1);
    private final Paint dotShadowPaint = new Paint(1);
    private final Paint tooltipPaint = new Paint(1);
    private final Paint tooltipTextPaint = new Paint(1);
    private final Paint areaFillPaint = new Paint(1);
    private final Paint gradientPaint = new Paint(1);
    private final Paint strokePaint = new Paint(1);
    private float dotRadius = (float) DimenUtils.dp2px(5.0f);
    private final float topPadding = DimenUtils.dp2px(0.0f);
    private final float contentTop = topPadding + DimenUtils.dp2px(5.0f);

    /**
     * Per-point max and min values filled by setData. They are public, and each call replaces
     * them.
     */
    public float[] maxValues;
    public float[] minValues;

    private final RectF tooltipRect = new RectF();
    /**
     * The tooltip fills the top 30dp of the view, and the guide line starts at its vertical
     * middle.
     */
    private final int tooltipHeight = DimenUtils.dp2px(30.0f);
    /**
     * Stroke paths for the max series, redrawn by onDraw. setData clears and refills the list each
     * time it runs.
     */
    private final List<Path> linePaths = new ArrayList<>();
    private final List<Path> secondLinePaths = new ArrayList<>();
    private ListenerHorizontalScrollView scrollView;
    /**
     * Number of y-axis labels. With rowHeight it fixes the plot height: 4 labels give 5 rows.
     */
    private static final int SERIES_COUNT = 4;

    public BillTrendCurveView(Context context) {
        super(context);
        init(context);
    }

    public BillTrendCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BillTrendCurveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void initPaints() {
        guideLinePaint.setStrokeWidth(DimenUtils.dp2px(1f));
        guideLinePaint.setColor(ResourceUtils.getColor(R.color.color_FF8000));
        guideLinePaint.setStyle(Paint.Style.FILL);

        baselinePaint.setAntiAlias(true);
        baselinePaint.setDither(true);
        baselinePaint.setColor(ResourceUtils.getColor(R.color.color_FF8000));
        baselinePaint.setStyle(Paint.Style.FILL);
        baselinePaint.setStrokeWidth(DimenUtils.dp2px(1f));

        linePaint.setAntiAlias(true);
        linePaint.setColor(ResourceUtils.getColor(R.color.color_FF8000));
        linePaint.setStrokeWidth(DimenUtils.dp2px(1f));
        linePaint.setStyle(Paint.Style.STROKE);

        secondLinePaint.setAntiAlias(true);
        secondLinePaint.setColor(ResourceUtils.getColor(R.color.color_0081ff));
        secondLinePaint.setStrokeWidth(DimenUtils.dp2px(1f));
        secondLinePaint.setStyle(Paint.Style.STROKE);

        dotPaint.setAntiAlias(true);
        dotPaint.setColor(ResourceUtils.getColor(R.color.color_FF8000));
        dotPaint.setStyle(Paint.Style.FILL);

        secondDotPaint.setAntiAlias(true);
        secondDotPaint.setColor(ResourceUtils.getColor(R.color.color_0081ff));
        secondDotPaint.setStyle(Paint.Style.FILL);

        whiteDotPaint.setAntiAlias(true);
        whiteDotPaint.setColor(ResourceUtils.getColor(R.color.white));
        whiteDotPaint.setStyle(Paint.Style.FILL);


        dotShadowPaint.setAntiAlias(true);
        dotShadowPaint.setColor(ResourceUtils.getColor(R.color.white));
        dotShadowPaint.setShadowLayer(DimenUtils.dp2px(9.0f), DimenUtils.dp2px(1.0f), DimenUtils.dp2px(1.0f), Color.parseColor("#33000000"));
        dotShadowPaint.setStyle(Paint.Style.FILL);

        tooltipPaint.setAntiAlias(true);
        tooltipPaint.setColor(Color.parseColor("#ffebcf"));
        tooltipPaint.setStyle(Paint.Style.FILL);

        strokePaint.setAntiAlias(true);
        strokePaint.setColor(ThemeColors.getColor(R.color.color_FF8000));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DimenUtils.dp2px(1.0f));

        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        backgroundPaint.setColor(ResourceUtils.getColor(R.color.white));
        backgroundPaint.setStyle(Paint.Style.FILL);

        areaFillPaint.setDither(true);
        areaFillPaint.setStyle(Paint.Style.FILL);

        gradientPaint.setDither(true);
        gradientPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Holds the tooltip text of one point. The private constructor lets only this view create
     * instances.
     */
    public static class PointInfo {
        public String label;

        private PointInfo() {
        }
    }

    /**
     * initTextPaints must run before initMetrics, because initMetrics measures label widths and
     * font heights with xLabelPaint. The final onThemeStyleChange call overrides the resource
     * colors set in initPaints with the current theme's colors.
     */
    private void init(Context context) {
        ThemeManager.addListener(this);
        initPaints();
        initTextPaints();
        initMetrics(context);
        setBackgroundColor(0);
        onThemeStyleChange(ThemeManager.getThemeStyle());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until setData has supplied at least one entry.
        if (this.pointCount <= 0) {
            return;
        }
        // Index of the point whose column holds the guide line. It chooses both the highlighted x
        // label and the tooltip text.
        int activeIndex = getSelectedIndex();
        int i = 0;
        while (i <= this.yLabels.length) {
            i++;
        }
        // The baseline sits at (yLabels.length + 1) * rowHeight, the bottom of the plot. With 4
        // labels and 37.5dp rows that is 187.5dp, and it runs from the first to the last point's
        // x.
        canvas.drawLine(valuePoints[0][0], ((this.yLabels.length + 1)) * rowHeight,
                valuePoints[valuePoints.length - 1][0], ((this.yLabels.length + 1)) * rowHeight, baselinePaint);
        // The fill uses gradientPaint, whose shader the last buildCurvePath call in setData set.
        if (areaPath != null) {
            drawPathSafely(canvas, areaPath, gradientPaint);
        }

        if (ListUtils.isNotEmpty(linePaths)) {
            for (Path path : linePaths) {
                canvas.drawPath(path, linePaint);
            }
        }

        if (this.xLabels != null && this.xLabels.length > 0) {
            // Labels are center-aligned, so starting at leftMargin and stepping by labelWidth +
            // columnGap puts each label directly under its point.
            float labelX = leftMargin;
            float stepWidth = this.labelWidth + this.columnGap;
            int labelCount = this.xLabels.length;
            int labelIndex = 0;
            for (int index = 0; index < labelCount; index++) {
                String label = this.xLabels[index];
                Paint paint = (labelIndex == activeIndex) ? this.selectedLabelPaint : this.xLabelPaint;
                canvas.drawText(label, labelX, this.labelBaseline, paint);
                labelX += stepWidth;
                labelIndex++;
            }
        }

        // xRadio is the guide line's distance from the first point along the plot.
        float xRadio = scrollOffset * getRadio();

        // This is the segment the guide line is in, clamped to the last point. Because the clamp
        // is at pointCount - 1, nextIndex can point one past the last real point, so the lookups
        // below fall back to the last entry.
        int index = (int) (xRadio / this.stepWidth);

        if (index > this.pointCount - 1) {

            index = this.pointCount - 1;
        }
        int nextIndex = index + 1;
        float segmentStartX = (float) (index * this.stepWidth);
        float endX = leftMargin + xRadio;

        // Fraction of the way from point index to point nextIndex. Example: stepWidth 60 and
        // xRadio 150 give index 2 and segmentStartX 120, so fraction = 30 / 60 = 0.5.
        float fraction = (xRadio - segmentStartX) / (((float) (nextIndex * this.stepWidth)) - segmentStartX);
        float startY = valuePoints != null ? valuePoints[index][1] : 0.0f;
        float pointY = secondValuePoints != null ? secondValuePoints[index][1] : 0.0f;
        float endY = valuePoints != null ?
                index >= valuePoints.length - 1 ?
                        valuePoints[valuePoints.length - 1][1] : valuePoints[nextIndex][1] : 0.0f;

        float pointSecondY = secondValuePoints != null ?
                index >= secondValuePoints.length - 1 ?
                        secondValuePoints[secondValuePoints.length - 1][1] : secondValuePoints[nextIndex][1] : 0.0f;
        // Linear interpolation between the two points, so the dot slides along the straight
        // segments of linePaths. Example: startY 100, endY 140 and fraction 0.5 give 120.
        float yPoint = startY + (fraction * (endY - startY));

        // Keeps the guide line at least half a column inside the right edge of the view.
        float x = Math.min(endX, viewWidth - (columnGap / 2) - (labelWidth / 2));
        canvas.drawLine(x, tooltipHeight / 2f, x, rowHeight * (this.yLabels.length + 1), guideLinePaint);
        // The shadowed circle, 1.5dp wider, is drawn first so the solid dot covers its middle and
        // leaves a white ring with a shadow.
        canvas.drawCircle(x, yPoint, dotRadius + DimenUtils.dp2px(1.5f), dotShadowPaint);
        canvas.drawCircle(x, yPoint, dotRadius, dotPaint);

        PointInfo point = getPoint(activeIndex);
        if (point != null) {
            float padding = DimenUtils.dp2px(10.0f);
            // Tooltip width is the text width plus 10dp of padding on each side.
            float width = measureTextWidth(point.label, this.tooltipTextPaint) + (padding * 2.0f);
            Paint.FontMetrics metrics = this.tooltipTextPaint.getFontMetrics();
            // Baseline that vertically centers the tooltip text in the tooltipHeight band.
            float textY = (((tooltipHeight - metrics.bottom) - metrics.top) / 2.0f) - 1.0f;
            tooltipRect.top = 0f;
            tooltipRect.bottom = tooltipHeight;
            float right = x + width;

            // Subtracting scrollOffset turns the tooltip's right edge into an on-screen position.
            // If that passes the screen width minus 44dp, the bubble opens to the left of the
            // guide line instead.
            if (right - scrollOffset > ScreenUtils.getScreenWidth() - DimenUtils.dp2px(44.0f)) {
                //画尖角
                tooltipRect.left = x - width;
                // The bubble spans from x - width to 1dp past the guide line. The plain rectangle
                // then covers its lower half next to the line, which squares off that corner.
                tooltipRect.right = x + DimenUtils.dp2px(1f);
                canvas.drawRoundRect(tooltipRect, DimenUtils.dp2px(15f), DimenUtils.dp2px(15f), tooltipPaint);
                tooltipRect.top += DimenUtils.dp2px(15f);
                tooltipRect.left += width / 2;
                canvas.drawRect(tooltipRect, tooltipPaint);
                // The paint is center-aligned, so the text is centered in the left-opening bubble.
                canvas.drawText(point.label, x - width / 2, textY, tooltipTextPaint);

            } else {

                // Mirror of the branch above: the bubble opens to the right, and its lower-left
                // corner next to the line is squared off.
                tooltipRect.left = x - DimenUtils.dp2px(1f);
                tooltipRect.right = right;
                canvas.drawRoundRect(tooltipRect, DimenUtils.dp2px(15f), DimenUtils.dp2px(15f), tooltipPaint);
                tooltipRect.top += DimenUtils.dp2px(15f);
                tooltipRect.right -= width / 2;
                canvas.drawRect(tooltipRect, tooltipPaint);
                canvas.drawText(point.label, x + width / 2, textY, tooltipTextPaint);
            }


        }
    }

    /**
     * Column boundaries sit half a step after each point, so the nearest point is chosen. Example:
     * stepWidth 60 and xRadio 100 give (100 - 30) / 60 = 1, plus 1, so index 2. Anything at or
     * below 30 gives 0, and the result is clamped to the last point.
     */
    private int getSelectedIndex() {

        float xRadio = scrollOffset * getRadio();
        int index = 0;
        if (xRadio <= (labelWidth + columnGap) / 2) {
            index = 0;
        } else {
            index = (int) ((xRadio - (labelWidth + columnGap) / 2) / stepWidth) + 1;

            if (index > this.pointCount - 1) {
                index = this.pointCount - 1;
            }
        }

        return index;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public void onThemeStyleChange(int i) {
        int color1 = ThemeColors.getColorByName("theme_color" + i);
        int color2 = ThemeColors.getColorByName("theme_color_alpha45_" + i);
        guideLinePaint.setColor(color1);
        baselinePaint.setColor(color1);

        linePaint.setColor(color1);
        dotPaint.setColor(color1);
        strokePaint.setColor(color1);
        selectedLabelPaint.setColor(color1);
        valueLabelPaint.setColor(color1);

        tooltipPaint.setColor(color2);
        if (this.entries != null) {
            setData(this.entries, this.mode, this.scrollView);
        }

    }

    /**
     * Fake bold is set after initTextPaint because initTextPaint resets it to false. All these
     * paints center text on the x passed to drawText.
     */
    public void initTextPaints() {
        initTextPaint(xLabelPaint, DimenUtils.dp2px(13f), ResourceUtils.getColor(R.color.black));
        xLabelPaint.setFakeBoldText(true);
        initTextPaint(selectedLabelPaint, DimenUtils.dp2px(13f), ResourceUtils.getColor(R.color.color_FF8000));
        selectedLabelPaint.setFakeBoldText(true);
        initTextPaint(valueLabelPaint, DimenUtils.dp2px(13f), ResourceUtils.getColor(R.color.color_FF8000));
        valueLabelPaint.setFakeBoldText(true);
        initTextPaint(tooltipTextPaint, DimenUtils.dp2px(15f), Color.parseColor("#000000"));
    }

    private void initTextPaint(Paint paint, float textSize, int color) {
        paint.setFakeBoldText(false);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The column width is measured from a fixed sample string rather than the real labels, so
     * every column has the same width. This method depends on mode and pointCount, which setData
     * assigns before calling it.
     */
    private void initMetrics(Context context) {
        Paint.FontMetrics metrics = this.xLabelPaint.getFontMetrics();
        // Together these give a label band height of text height + 10dp + 9.5dp.
        this.labelHeight = metrics.bottom - metrics.top + this.labelPadding + this.labelSpacing;
        if (mode == 0) {
            this.labelWidth = this.xLabelPaint.measureText("88.88");
        } else {
            this.labelWidth = this.xLabelPaint.measureText("88");
        }
        // Half the text height minus the descent. Adding it to the band's center line gives a
        // baseline that centers the glyphs vertically.
        float labelOffset = ((metrics.bottom - metrics.top) / 2.0f) - metrics.bottom;
        this.labelGap = DimenUtils.dp2px(15.0f);
        Paint.FontMetrics valueMetrics = this.yLabelPaint.getFontMetrics();
        float valueBaseline = ((valueMetrics.bottom - valueMetrics.top) / 2.0f) - valueMetrics.bottom;
        // With topPadding at 0 this is 5dp + 15.5dp = 20.5dp: the x of the first point and of the
        // first label's center.
        this.leftMargin = this.contentTop + DimenUtils.dp2px(15.5f);
        // Plot rows plus the label band plus bottomGap. With 4 labels that is 5 rows of 37.5dp =
        // 187.5dp, plus the band, plus 2.5dp.
        this.viewHeight = (int) ((this.yLabels.length + 1) * this.rowHeight + this.labelHeight + this.bottomGap);
        this.labelBaseline = this.viewHeight - (this.labelHeight / 2.0f) + labelOffset;
        this.yTextBaseline = (this.rowHeight * 3 / 2f) + valueBaseline;

        this.stepWidth = this.labelWidth + columnGap;
        // The width ends half a step past the last point. Example: 10 points and stepWidth 60 put
        // the last point at leftMargin + 540 and the edge at leftMargin + 570, which leaves room
        // for the last centered label.
        this.viewWidth = (int) (leftMargin + ((pointCount - 0.5f) * stepWidth));
    }

    /**
     * Inverse of the scrollOffset * getRadio mapping: the returned offset puts the guide line
     * exactly on point index. The value is returned so the caller can scroll the host view to the
     * same position.
     */
    public float scrollToIndex(int index) {
        float stepWidth = labelWidth + columnGap;
        float targetOffset = index * stepWidth / getRadio();
        setOffset(targetOffset);
        return targetOffset;
    }

    public void setData(List<TrendEntry> entries, int mode, ListenerHorizontalScrollView scrollView) {
        float min = Float.MAX_VALUE;
        float max = Float.MIN_VALUE;
        // An empty or missing list returns early and keeps the previous data on screen.
        if (!ListUtils.isNotEmpty(entries)) {
            return;
        }
        this.entries = entries;
        this.mode = mode;
        this.scrollView = scrollView;

        this.pointCount = entries.size();
        // points and both coordinate arrays are reallocated to exactly pointCount rows each time
        // this runs.
        this.points = new PointInfo[this.pointCount];

        valuePoints = new float[this.pointCount][2];

        secondValuePoints = new float[this.pointCount][2];
        for (int i = 0; i < this.points.length; i++) {
            if (i >= this.pointCount) {
                break;
            }
            this.points[i] = new PointInfo();
        }

        // Runs after pointCount and mode are stored, because labelWidth, stepWidth and viewWidth
        // depend on them.
        initMetrics(getContext());
        int index = 0;
        int selectIndex = -1;
        maxValues = new float[pointCount];
        minValues = new float[pointCount];
        for (TrendEntry entry : entries) {
            this.points[index].label = entry.getTooltip();
            float value = entry.getMaxValue();
            // Remembers the first entry with a positive max value; the chart is scrolled to it
            // once the data is set.
            if (value > 0 && selectIndex == -1) {
                selectIndex = index;
            }
            maxValues[index] = value;
            float minValue = entry.getMinValue();
            minValues[index] = minValue;

            if (min > minValue) {
                min = minValue;
            }
            if (max < value) {
                max = value;
            }

            index++;
        }
        float[] gopValues = new float[SERIES_COUNT];
        yLabels = new String[SERIES_COUNT];
        if (max == Integer.MIN_VALUE && min == Integer.MAX_VALUE) {
            yLabels[0] = "30°";
            yLabels[1] = "25°";
            yLabels[2] = "20°";
            yLabels[3] = "15°";
        } else {
            // The four labels are spaced evenly from max down to min. Example: max 30 and min 0
            // give gop 10 and labels for 30, 20, 10 and 0.
            float gop = (max - min) / (yLabels.length - 1);

            for (int i = 0; i < yLabels.length; i++) {
                gopValues[i] = NumberUtils.subtract(max, i * gop);
                yLabels[i] = String.format("%s°", gopValues[i]);
            }
        }

        // A range of zero makes buildValuePaths treat the data as flat.
        valueRange = gopValues[0] - gopValues[gopValues.length - 1];
        // In the example above valueMax is 30, and the comment before it gives valueRange as 30.
        valueMax = gopValues[0];
        int totalLabels = entries.size();
        xLabels = new String[totalLabels];

        for (int j = 0; j < xLabels.length; j++) {
            xLabels[j] = entries.get(j).getAxisLabel();
        }

        linePaths.clear();

        // Fills valuePoints as a side effect and returns at most one closed path for the max
        // series.
        List<Path> list = buildValuePaths(maxValues, valuePoints);

        linePaths.addAll(list);

        secondLinePaths.clear();
        // Fills secondValuePoints for the min series.
        secondLinePaths.addAll(buildValuePaths(minValues, secondValuePoints));

        // Besides returning a path, buildCurvePath sets gradientPaint's shader. The later call on
        // valuePoints is the one that leaves its gradient in place.
        curvePath = buildCurvePath(secondValuePoints);
        curvePath = buildCurvePath(valuePoints);

        if (list != null && list.size() > 0) {
            // The area fill is the closed polygon of the max series, painted with that gradient in
            // onDraw.
            areaPath = list.get(0);
        }

        // requestLayout makes onMeasure report the new width.
        viewWidth = (int) (leftMargin + ((pointCount - 0.5f) * stepWidth));
        requestLayout();

        if (selectIndex != -1) {
            final int pointIndex = selectIndex;
            // post runs the scroll later on the UI thread, after this call returns, instead of
            // during it. Both setOffset and the host view are moved to the same offset.
            post(new Runnable() {
                @Override
                public void run() {
                    float targetOffset = scrollToIndex(pointIndex);
                    scrollView.scrollTo((int) targetOffset, 0);
                }
            });
        }

    }

    private List<Path> buildValuePaths(float[] data, float[][] points) {
        List<Path> pathList = new ArrayList<>();

        // 重置数据点数组
        for (int i = 0; i < points.length; i++) {
            points[i][0] = 0;
            points[i][1] = 0;
        }

        float startX = leftMargin;
        // Pixels per value unit, chosen so the whole value range spans yLabels.length - 1 rows.
        float heightPerUnit = valueRange <= 0
                ? 0
                : ((float) (yLabels.length - 1) * rowHeight) / valueRange;

        List<PointF> screenPoints = new ArrayList<PointF>();
        // 构建数据点坐标
        for (int i = 0; i < pointCount; i++) {
            if (i >= data.length) break;

            float value = data[i];
            points[i][0] = startX + stepWidth * i;

            if (valueRange <= 0) {
                points[i][1] = rowHeight;
            } else {
                // The top label value lands 2 rows down and the bottom one at 5 rows, the
                // baseline. Example: rowHeight 37.5, range 30 and valueMax 30 give 3.75 px per
                // unit, so a value of 10 lands at 75 + 20 * 3.75 = 150.
                points[i][1] = (((float) rowHeight * 4 / 2)) + ((valueMax - value) * heightPerUnit);
            }
            screenPoints.add(new PointF(points[i][0], points[i][1]));


        }

        if (!screenPoints.isEmpty()) {
            Path path = buildPointsPath(screenPoints);
            if (path != null) {
                pathList.add(path);
            }
            screenPoints.clear();
        }
        return pathList;
    }

    /**
     * Draws straight segments through the points, then closes the shape along the lowest point's y
     * (the largest y), so it can be filled.
     */
    private Path buildPointsPath(List<PointF> screenPoints) {
        if (!ListUtils.isNotEmpty(screenPoints)) {
            return null;
        }
        Path path = new Path();

        float startX = 0;
        float endX = 0;
        float maxY = 0;
        int size = screenPoints.size();
        for (int i = 0; i < size; ++i) {
            PointF point = screenPoints.get(i);
            maxY = Math.max(maxY, point.y);
            if (i == 0) {
                startX = point.x;
                path.moveTo(startX, point.y);
            } else {
                path.lineTo(point.x, point.y);
                if (i == size - 1) {
                    endX = point.x;
                }
            }
        }
        path.lineTo(endX, maxY);
        path.lineTo(startX, maxY);
        path.close();
        return path;
    }

    /**
     * Lets onDraw pass areaPath without its own null check.
     */
    private void drawPathSafely(Canvas canvas, Path path, Paint paint) {
        if (canvas == null || path == null) {
            return;
        }
        canvas.drawPath(path, paint);
    }

    private Path buildAreaPath(float[][] controlPoints, float[][] points) {
        if (controlPoints == null || controlPoints.length <= 0) {
            return null;
        }
        if (points == null || points.length <= 0) {
            return null;
        }
        float[][] rightControlPoints = CurveSmoother.computeControlPoints(points);

        Path path = new Path();
        path.reset();
        float startY = points[0][1], endY = 0;
        int pointLen = controlPoints.length;

        endY = controlPoints[0][1];
        for (int i = 0; i < pointLen - 1; i++) {
            if (controlPoints[i][1] > endY) {
                endY = controlPoints[i][1];
            }
        }

        int valueLen = points.length;

        path.reset();
        path.moveTo(points[0][0], endY);
        path.lineTo(points[0][0], points[0][1]);

        for (int i = 0; i < valueLen - 1; i++) {
            if (i == 0) {
                path.quadTo(rightControlPoints[i][0], rightControlPoints[i][1],
                        points[i + 1][0], points[i + 1][1]);
            } else if (i < valueLen - 2) {
                path.cubicTo(rightControlPoints[2 * i - 1][0], rightControlPoints[2 * i - 1][1],
                        rightControlPoints[2 * i][0], rightControlPoints[2 * i][1],
                        points[i + 1][0], points[i + 1][1]);
            } else if (i == valueLen - 2) {
                path.moveTo(points[i][0], points[i][1]);
                path.quadTo(rightControlPoints[2 * (valueLen - 2) - 1][0], rightControlPoints[2 * (valueLen - 2) - 1][1],
                        points[i + 1][0], points[i + 1][1]);
            }
            if (points[i][1] < startY) {
                startY = points[i][1];
            }
        }
        path.lineTo(points[valueLen - 1][0], endY);
        path.lineTo(points[0][0], endY);
        setAreaGradient(startY, endY);

        return path;
    }

    /**
     * With one or two points it returns a dot or a straight segment and leaves the gradient shader
     * unchanged.
     */
    private Path buildCurvePath(float[][] controlPoints) {
        if (controlPoints == null || controlPoints.length <= 0) {
            return null;
        }

        int pointsLen = controlPoints.length;
        if (pointsLen <= 2) { //长度小于3
            Path path = new Path();
            path.reset();
            if (pointsLen == 1) {
                path.addCircle(controlPoints[0][0], controlPoints[0][1], strokeRadius / 2f, Path.Direction.CW);
            } else {
                path.moveTo(controlPoints[0][0], controlPoints[0][1]);
                path.lineTo(controlPoints[1][0], controlPoints[1][1]);
            }
            return path;
        }

        float[][] middlePoints = new float[pointsLen][2];//中间点
        float[][] retPoints = new float[2 * pointsLen][2];//控制点集合
        float ax = 0, ay = 0;
        float bx = 0, by = 0;
        for (int i = 0; i < pointsLen - 1; ++i) {
            middlePoints[i][0] = (controlPoints[i][0] + controlPoints[i + 1][0]) / 2f;
            middlePoints[i][1] = (controlPoints[i][1] + controlPoints[i + 1][1]) / 2f;
        }

        // For each inner point, two control points are placed along the line joining the
        // neighbouring midpoints. The point before it is scaled by t and the point after it by 1 -
        // t, which keeps the curve smooth through the point.
        for (int i = 0; i < pointsLen - 2; ++i) {
            float t = computeTension(controlPoints[i], controlPoints[i + 1], controlPoints[i + 2]);

            ax = controlPoints[i + 1][0] - (middlePoints[i + 1][0] - middlePoints[i][0]) * t;
            ay = controlPoints[i + 1][1] - (middlePoints[i + 1][1] - middlePoints[i][1]) * t;

            bx = controlPoints[i + 1][0] + (middlePoints[i + 1][0] - middlePoints[i][0]) * (1 - t);
            by = controlPoints[i + 1][1] + (middlePoints[i + 1][1] - middlePoints[i][1]) * (1 - t);

            retPoints[i * 2][0] = ax;
            retPoints[i * 2][1] = ay;

            retPoints[i * 2 + 1][0] = bx;
            retPoints[i * 2 + 1][1] = by;
        }

        Path path = new Path();

        float start, end;
        start = controlPoints[0][0];
        // The bottom of the plot, that is, the top of the label band.
        end = viewHeight - labelHeight - bottomGap;

        float startY = controlPoints[0][1];
        int pointLen = controlPoints.length;
        path.reset();
        path.moveTo(start, end);
        path.lineTo(controlPoints[0][0], controlPoints[0][1]);

        // The first segment is quadratic, using the first inner point's before-control. Middle
        // segments are cubic, from the previous point's after-control to the next point's
        // before-control. The last segment is quadratic again, using the last inner point's
        // after-control.
        for (int i = 0; i < pointLen - 1; i++) {
            if (i == 0) {
                path.quadTo(retPoints[i][0], retPoints[i][1],
                        controlPoints[i + 1][0], controlPoints[i + 1][1]);
            } else if (i < pointLen - 2) {
                path.cubicTo(retPoints[2 * i - 1][0], retPoints[2 * i - 1][1],
                        retPoints[2 * i][0], retPoints[2 * i][1],
                        controlPoints[i + 1][0], controlPoints[i + 1][1]);
            } else if (i == pointLen - 2) {
                path.moveTo(controlPoints[i][0], controlPoints[i][1]);
                path.quadTo(retPoints[2 * (pointLen - 2) - 1][0], retPoints[2 * (pointLen - 2) - 1][1],
                        controlPoints[i + 1][0], controlPoints[i + 1][1]);
            }
            if (controlPoints[i][1] < startY) {
                startY = controlPoints[i][1];
            }
        }
        path.lineTo(controlPoints[pointLen - 1][0], end);
        path.lineTo(start, end);
        int theme = ThemeManager.getThemeStyle();
        int color1 = ThemeColors.getColorByName("theme_color" + theme);
        int color2 = ThemeColors.getColorByName("theme_color_alpha10_" + theme);
        // The gradient runs from the highest point it tracked (the smallest y) down to the plot
        // bottom, from the theme color to its alpha10 variant.
        gradientPaint.setShader(new LinearGradient(0f, (float) startY, 0f, end, color1,
                color2, Shader.TileMode.CLAMP));

        return path;

    }

    // Smoothed line through the points, without the filled area below it
    private Path buildLinePath(float[][] controlPoints) {
        if (controlPoints == null || controlPoints.length <= 0) {
            return null;
        }

        int pointsLen = controlPoints.length;
        if (pointsLen <= 2) {
            Path path = new Path();
            path.reset();
            if (pointsLen == 1) {
                path.addCircle(controlPoints[0][0], controlPoints[0][1], strokeRadius / 2f, Path.Direction.CW);
            } else {
                path.moveTo(controlPoints[0][0], controlPoints[0][1]);
                path.lineTo(controlPoints[1][0], controlPoints[1][1]);
            }
            return path;
        }

        float[][] middlePoints = new float[pointsLen][2];
        float[][] retPoints = new float[2 * pointsLen][2];
        for (int i = 0; i < pointsLen - 1; ++i) {
            middlePoints[i][0] = (controlPoints[i][0] + controlPoints[i + 1][0]) / 2f;
            middlePoints[i][1] = (controlPoints[i][1] + controlPoints[i + 1][1]) / 2f;
        }

        for (int i = 0; i < pointsLen - 2; ++i) {
            float t = computeTension(controlPoints[i], controlPoints[i + 1], controlPoints[i + 2]);

            retPoints[i * 2][0] = controlPoints[i + 1][0] - (middlePoints[i + 1][0] - middlePoints[i][0]) * t;
            retPoints[i * 2][1] = controlPoints[i + 1][1] - (middlePoints[i + 1][1] - middlePoints[i][1]) * t;

            retPoints[i * 2 + 1][0] = controlPoints[i + 1][0] + (middlePoints[i + 1][0] - middlePoints[i][0]) * (1 - t);
            retPoints[i * 2 + 1][1] = controlPoints[i + 1][1] + (middlePoints[i + 1][1] - middlePoints[i][1]) * (1 - t);
        }

        Path path = new Path();
        path.reset();
        path.moveTo(controlPoints[0][0], controlPoints[0][1]);

        for (int i = 0; i < pointsLen - 1; i++) {
            if (i == 0) {
                path.quadTo(retPoints[i][0], retPoints[i][1],
                        controlPoints[i + 1][0], controlPoints[i + 1][1]);
            } else if (i < pointsLen - 2) {
                path.cubicTo(retPoints[2 * i - 1][0], retPoints[2 * i - 1][1],
                        retPoints[2 * i][0], retPoints[2 * i][1],
                        controlPoints[i + 1][0], controlPoints[i + 1][1]);
            } else if (i == pointsLen - 2) {
                path.moveTo(controlPoints[i][0], controlPoints[i][1]);
                path.quadTo(retPoints[2 * (pointsLen - 2) - 1][0], retPoints[2 * (pointsLen - 2) - 1][1],
                        controlPoints[i + 1][0], controlPoints[i + 1][1]);
            }
        }
        return path;
    }

    private void setAreaGradient(float top, float bottom) {
        gradientPaint.setShader(new LinearGradient(0f, top, 0f, bottom, Color.parseColor("#FF8000"),
                Color.parseColor("#FFDA8C"), Shader.TileMode.CLAMP));

    }

    /**
     * Returns d1 / (d1 + d2), the share of the first segment in the two-segment span. Equal
     * spacing gives 0.5, so the control points sit symmetrically; d1 30 and d2 90 give 0.25.
     */
    private float computeTension(float[] p0, float[] p1, float[] p2) {

        float distance1 = distance(p0[0], p0[1], p1[0], p1[1]);//点1到点2的距离
        float distance2 = distance(p1[0], p1[1], p2[0], p2[1]);//点2到点3的距离

        return (distance1 + distance1 == 0) ? 0.5f : (distance1) / (distance2 + distance1);
    }

    /**
     * Euclidean distance between two points.
     */
    private float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
    }


    /**
     * Returns 0 for a null paint or empty text, so the tooltip then shrinks to its padding alone.
     */
    private float measureTextWidth(String text, Paint paint) {
        if (paint == null || TextUtils.isEmpty(text)) {
            return 0.0f;
        }
        return paint.measureText(text);
    }

    /**
     * Returns null for an index outside both pointCount and the array, and onDraw then skips the
     * tooltip.
     */
    private PointInfo getPoint(int i) {
        if (this.points == null) {
            return null;
        }
        if (i < 0 || i >= this.pointCount || i >= this.points.length) {
            return null;
        }
        return this.points[i];
    }

    /**
     * Called with the host view's scroll x; invalidate redraws the guide line and the tooltip at
     * the new position.
     */
    public void setOffset(float scrollOffset) {
        this.scrollOffset = scrollOffset;
        invalidate();
    }

    /**
     * plotWidth is the screen width minus 44dp minus leftMargin. The ratio is the content width
     * over the distance the content can scroll. Example: timeWidth 1000 and plotWidth 300 give
     * 1000 / 700, about 1.43, so scrolling the full 700px moves the guide line across all 1000px.
     */
    private float getRadio() {
        float plotWidth = ScreenUtils.getScreenWidth() - DimenUtils.dp2px(44.0f) - leftMargin;
        return getTimeWidth() / (getTimeWidth() - plotWidth);
    }

    /**
     * Horizontal span of the chart to the right of leftMargin.
     */
    private float getTimeWidth() {
        return viewWidth - leftMargin;
    }
}
