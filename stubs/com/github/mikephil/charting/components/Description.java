// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): only the members this app calls, under the names its callers use.
package com.github.mikephil.charting.components;

/** The text in a chart's corner; the stand-in draws none. */
public class Description extends ComponentBase {
}
