/*
 * A RelativeLayout that records the system window insets for the left, top and right sides, then
 * hides them from the normal fitting, so its content can extend under those system bars. Callers
 * read the recorded values through getInsets.
 */
package com.melvetro.sbookkeeping.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 全面屏相对布局
 */

public class FullScreenRelativeLayout extends RelativeLayout {

    /**
     * left, top, right
     */
    private int[] insets = new int[4];

    public FullScreenRelativeLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * The left, top and right values are saved before being zeroed in the passed rect, so the base
     * layout pads only the bottom, which passes through unchanged.
     */
    @Override
    public final boolean fitSystemWindows(Rect insets) {
        this.insets[0] = insets.left;
        this.insets[1] = insets.top;
        this.insets[2] = insets.right;
        insets.left = 0;
        insets.top = 0;
        insets.right = 0;
        return super.fitSystemWindows(insets);
    }

    public FullScreenRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the live array rather than a copy, so the caller sees later updates and any changes
     * it makes affect this view.
     */
    public final int[] getInsets() {
        return this.insets;
    }

}
