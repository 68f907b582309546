// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): only the members this app calls, under the names its callers use.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** The points of one line and how the line is drawn. */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode {
        LINEAR, HORIZONTAL_BEZIER
    }

    public Mode mode = Mode.LINEAR;
    public boolean drawCircles = true;
    public boolean drawFilled;
    public Drawable fillDrawable;
    public float lineWidthDp = 1f;
    public float circleRadiusDp = 4f;
    public int circleColor = 0xFF8CEAFF;
    public boolean drawHighlightIndicators = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** setDrawCircles: a dot on every point. */
    public void e0(boolean enabled) {
        drawCircles = enabled;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    /** Fills the area under the line when drawFilled is set. */
    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    /** setLineWidth, in dp. */
    public void N(float width) {
        lineWidthDp = width;
    }

    /** setCircleRadius, in dp. */
    public void I(float radius) {
        circleRadiusDp = radius;
    }

    /** setCircleColor. */
    public void A(int color) {
        circleColor = color;
    }

    /** setDrawHighlightIndicators: the cross lines through the selected point. */
    public void G(boolean enabled) {
        drawHighlightIndicators = enabled;
    }
}
