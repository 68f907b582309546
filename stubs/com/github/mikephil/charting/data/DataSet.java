// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): only the members this app calls, under the names its callers use.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** Entries with a label, their colours and how their values are shown. */
public abstract class DataSet<T extends Entry> {
    protected final List<T> entries;
    protected final String label;
    protected List<Integer> colors = new ArrayList<>();
    protected boolean drawValues = true;
    protected List<Integer> valueTextColors = new ArrayList<>();
    protected float valueTextSize = 17f;
    protected ValueFormatter valueFormatter;

    public DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<T>() : entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getEntries() {
        return entries;
    }

    /** The colour of entry index, the colours taken in turn. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    /** setColor: one colour for every entry. */
    public void f(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    /** setColors: the entries' colours, taken in turn. */
    public void h(List<Integer> colors) {
        this.colors = colors;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setValueTextColors(List<Integer> colors) {
        valueTextColors = colors;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
