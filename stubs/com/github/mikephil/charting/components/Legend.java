// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served on Maven Central): only the members this app calls, under the names its callers use.
package com.github.mikephil.charting.components;

/** The key of a chart's data sets; the stand-in draws none. */
public class Legend extends ComponentBase {
    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum LegendVerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private boolean wordWrapEnabled;

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    /** setWordWrapEnabled. */
    public void d0(boolean enabled) {
        wordWrapEnabled = enabled;
    }
}
