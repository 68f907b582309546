// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): only the members this app calls, under the names its callers use.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/** The slices of the data set, clockwise from the top, each in its colour, with the centre hole. */
public class PieChart extends Chart<PieData> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float holeRadiusPercent = 50f;
    private int holeColor = Color.WHITE;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Look only: the stand-in draws the slices and the hole. */
    public void setUsePercentValues(boolean enabled) {
    }

    /** Look only: the stand-in draws the slices and the hole. */
    public void setCenterTextSize(float size) {
    }

    /** Look only: the stand-in draws the slices and the hole. */
    public void setDrawEntryLabels(boolean enabled) {
    }

    /** Look only: the stand-in draws the slices and the hole. */
    public void setRotationEnabled(boolean enabled) {
    }

    /** Look only: the stand-in draws the slices and the hole. */
    public void setTransparentCircleAlpha(int alpha) {
    }

    /** Look only: the stand-in draws the slices and the hole. */
    public void setTransparentCircleColor(int color) {
    }

    /** Look only: the stand-in draws the slices and the hole. */
    public void setTransparentCircleRadius(float percent) {
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** The hole's radius in percent of the pie's. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    /** highlightValue(x, dataSetIndex): selects the slice at index x and tells the selection listener. */
    public void w(float x, int dataSetIndex) {
        if (mData == null) {
            return;
        }
        List<PieEntry> entries = mData.q().get(dataSetIndex).getEntries();
        int index = (int) x;
        if (index < 0 || index >= entries.size()) {
            highlighted = null;
        } else {
            highlighted = new Highlight(x, entries.get(index).getY(), getWidth() / 2f, getHeight() / 2f, dataSetIndex);
            if (selectionListener != null) {
                selectionListener.onValueSelected(entries.get(index), highlighted);
            }
        }
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.q().get(0);
        float total = 0;
        for (PieEntry e : set.getEntries()) {
            total += e.getY();
        }
        float radius = Math.min(getWidth(), getHeight() - extraTopOffset - extraBottomOffset) / 2f - dp(10);
        if (radius <= 0 || total <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = extraTopOffset + (getHeight() - extraTopOffset - extraBottomOffset) / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.FILL);
        float angle = 270f;
        List<PieEntry> entries = set.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getY() / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
        if (holeRadiusPercent > 0) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, paint);
        }
    }
}
