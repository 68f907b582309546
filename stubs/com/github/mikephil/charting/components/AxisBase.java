// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): only the members this app calls, under the names its callers use.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** An axis: its line, grid lines and labels (the fields are read by the charts). */
public abstract class AxisBase extends ComponentBase {
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public boolean drawLabels = true;
    public int gridColor = 0xFFA0A0A0;
    public float gridLineWidthDp = 1f;
    public DashPathEffect gridDashPathEffect;
    public int axisLineColor = 0xFFA0A0A0;
    public float axisLineWidthDp = 1f;
    public float granularity = 1f;
    public Float axisMinimum;
    public int labelCount = 6;
    public IAxisValueFormatter valueFormatter;

    /** setGranularity: the least step between two labels. */
    public void l0(float granularity) {
        this.granularity = granularity;
    }

    /** setDrawGridLines. */
    public void h0(boolean enabled) {
        drawGridLines = enabled;
    }

    /** setDrawAxisLine. */
    public void g0(boolean enabled) {
        drawAxisLine = enabled;
    }

    /** setDrawLabels. */
    public void j0(boolean enabled) {
        drawLabels = enabled;
    }

    /** setAxisLineWidth, in dp. */
    public void a0(float width) {
        axisLineWidthDp = width;
    }

    /** setAxisLineColor. */
    public void Y(int color) {
        axisLineColor = color;
    }

    /** setAxisMinimum. */
    public void e0(float min) {
        axisMinimum = min;
    }

    /** setGridColor. */
    public void n0(int color) {
        gridColor = color;
    }

    /** setGridLineWidth, in dp. */
    public void p0(float width) {
        gridLineWidthDp = width;
    }

    /** enableGridDashedLine: the grid lines' dash. */
    public void o0(DashPathEffect effect) {
        gridDashPathEffect = effect;
    }

    /** setLabelCount(count, force). */
    public void r0(int count, boolean force) {
        labelCount = count;
    }

    /** setValueFormatter. */
    public void u0(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
