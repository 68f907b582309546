// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): only the members this app calls, under the names its callers use.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** A part of a chart (axis, legend, description) that can be turned off. */
public abstract class ComponentBase {
    public boolean enabled = true;
    public float textSizeDp = 10f;
    public int textColor = Color.BLACK;
    public float yOffsetDp = 5f;

    /** setEnabled. */
    public void g(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** setTextSize, in dp. */
    public void i(float size) {
        textSizeDp = size;
    }

    /** setTextColor. */
    public void h(int color) {
        textColor = color;
    }

    /** setYOffset: the gap (dp) between the axis and its labels. */
    public void l(float offset) {
        yOffsetDp = offset;
    }
}
