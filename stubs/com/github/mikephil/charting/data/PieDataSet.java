// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): only the members this app calls, under the names its callers use.
package com.github.mikephil.charting.data;

import java.util.List;

/** The slices of a pie and how their values are shown. */
public class PieDataSet extends DataSet<PieEntry> {
    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;
    int valueLineColor = 0xFF000000;
    boolean valueLineInSliceColor;
    float selectionShiftDp = 18f;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    /** setYValuePosition: value text inside or outside the slice. */
    public void M(ValuePosition position) {
        yValuePosition = position;
    }

    /** setValueLineColor: the line from a slice to its outside value. */
    public void F(int color) {
        valueLineColor = color;
    }

    /** setUsingSliceColorAsValueLineColor. */
    public void J(boolean enabled) {
        valueLineInSliceColor = enabled;
    }

    /** setSelectionShift: how far (dp) the selected slice moves out. */
    public void C(float shift) {
        selectionShiftDp = shift;
    }
}
