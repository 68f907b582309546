// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): only the members this app calls, under the names its callers use.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
