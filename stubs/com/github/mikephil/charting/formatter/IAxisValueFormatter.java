// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): only the members this app calls, under the names its callers use.
package com.github.mikephil.charting.formatter;

/** Turns an axis value into its label (f is getFormattedValue). */
public interface IAxisValueFormatter {
    String f(float value);
}
