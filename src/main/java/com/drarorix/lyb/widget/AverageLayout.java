/*
 * A FrameLayout that passes each constructor straight to the platform one and keeps, when
 * measured, the width and height FrameLayout itself computes.
 */
package com.drarorix.lyb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AverageLayout extends FrameLayout {

    public AverageLayout(@NonNull Context context) {
        super(context);
    }

    public AverageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AverageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reapplies the size measured by super.onMeasure unchanged, so children and this layout
        // are sized as in a plain FrameLayout.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }
}
