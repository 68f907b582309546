// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): only the members this app calls, under the names its callers use.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Lines through the data sets' points, the x labels along the bottom. A touch selects the point
 * nearest in x on the first data set and tells the selection listener.
 */
public class LineChart extends Chart<LineData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minOffset = 15f;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** The least room (dp) around the content. */
    public void setMinOffset(float offset) {
        minOffset = offset;
    }

    /** The stand-in never scales. */
    public void setScaleEnabled(boolean enabled) {
    }

    private float labelHeight() {
        return xAxis.isEnabled() && xAxis.drawLabels ? dp(xAxis.textSizeDp) + dp(xAxis.yOffsetDp) : 0;
    }

    private float contentLeft() {
        return dp(minOffset) + extraLeftOffset;
    }

    private float contentRight() {
        return getWidth() - dp(minOffset) - extraRightOffset;
    }

    private float contentTop() {
        return dp(minOffset) + extraTopOffset;
    }

    private float contentBottom() {
        return getHeight() - dp(minOffset) - extraBottomOffset - labelHeight();
    }

    private List<Entry> firstEntries() {
        return ((LineDataSet) mData.q().get(0)).getEntries();
    }

    private float[] bounds() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.q()) {
            for (Entry e : ((LineDataSet) set).getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        Float axisMin = axisLeft.axisMinimum;
        if (axisMin != null) {
            yMin = axisMin;
        }
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        return new float[]{xMin, xMax, yMin, yMax};
    }

    private float px(Entry e, float[] b) {
        return contentLeft() + (e.getX() - b[0]) / (b[1] - b[0]) * (contentRight() - contentLeft());
    }

    private float py(Entry e, float[] b) {
        return contentBottom() - (e.getY() - b[2]) / (b[3] - b[2]) * (contentBottom() - contentTop());
    }

    @Override
    protected void drawData(Canvas canvas) {
        float[] b = bounds();
        if (axisLeft.isEnabled() && axisLeft.drawGridLines) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(axisLeft.gridColor);
            paint.setStrokeWidth(dp(axisLeft.gridLineWidthDp));
            paint.setPathEffect(axisLeft.gridDashPathEffect);
            for (int i = 0; i <= 4; i++) {
                float y = contentTop() + (contentBottom() - contentTop()) * i / 4f;
                canvas.drawLine(contentLeft(), y, contentRight(), y, paint);
            }
            paint.setPathEffect(null);
        }
        for (ILineDataSet iSet : mData.q()) {
            LineDataSet set = (LineDataSet) iSet;
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) {
                continue;
            }
            Path line = new Path();
            for (int i = 0; i < entries.size(); i++) {
                float x = px(entries.get(i), b);
                float y = py(entries.get(i), b);
                if (i == 0) {
                    line.moveTo(x, y);
                } else if (set.mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float prevX = px(entries.get(i - 1), b);
                    float prevY = py(entries.get(i - 1), b);
                    float midX = (prevX + x) / 2;
                    line.cubicTo(midX, prevY, midX, y, x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            if (set.drawFilled && set.fillDrawable != null) {
                Path fill = new Path(line);
                fill.lineTo(px(entries.get(entries.size() - 1), b), contentBottom());
                fill.lineTo(px(entries.get(0), b), contentBottom());
                fill.close();
                canvas.save();
                canvas.clipPath(fill);
                set.fillDrawable.setBounds((int) contentLeft(), (int) contentTop(), (int) contentRight(), (int) contentBottom());
                set.fillDrawable.draw(canvas);
                canvas.restore();
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor(0));
            paint.setStrokeWidth(dp(set.lineWidthDp));
            canvas.drawPath(line, paint);
        }
        if (xAxis.isEnabled()) {
            drawXAxis(canvas, b);
        }
    }

    private void drawXAxis(Canvas canvas, float[] b) {
        if (xAxis.drawAxisLine) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(xAxis.axisLineColor);
            paint.setStrokeWidth(dp(xAxis.axisLineWidthDp));
            canvas.drawLine(contentLeft(), contentBottom(), contentRight(), contentBottom(), paint);
        }
        if (!xAxis.drawLabels) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(xAxis.textColor);
        paint.setTextSize(dp(xAxis.textSizeDp));
        int count = Math.max(2, xAxis.labelCount);
        for (int i = 0; i < count; i++) {
            float value = b[0] + (b[1] - b[0]) * i / (count - 1);
            String text = xAxis.valueFormatter == null ? String.valueOf(value) : xAxis.valueFormatter.f(value);
            float x = contentLeft() + (contentRight() - contentLeft()) * i / (count - 1);
            canvas.drawText(text, x, contentBottom() + dp(xAxis.yOffsetDp) + dp(xAxis.textSizeDp), paint);
        }
    }

    /** getHighlightByTouchPoint: the point of the first data set nearest in x to (x, y); null without data. */
    public Highlight r(float x, float y) {
        if (mData == null || mData.q().isEmpty() || firstEntries().isEmpty()) {
            return null;
        }
        float[] b = bounds();
        Entry nearest = null;
        for (Entry e : firstEntries()) {
            if (nearest == null || Math.abs(px(e, b) - x) < Math.abs(px(nearest, b) - x)) {
                nearest = e;
            }
        }
        return new Highlight(nearest.getX(), nearest.getY(), px(nearest, b), py(nearest, b), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!highlightPerTapEnabled || mData == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            Highlight h = r(event.getX(), event.getY());
            if (h != null) {
                highlighted = h;
                invalidate();
                if (selectionListener != null) {
                    for (Entry e : firstEntries()) {
                        if (e.getX() == h.getX()) {
                            selectionListener.onValueSelected(e, h);
                            break;
                        }
                    }
                }
            }
        }
        return true;
    }
}
