package com.drarorix.lyb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.backup.NonNull2;
import app.backup.Nullable2;

/**
 * FrameLayout whose onMeasure re-applies the size the superclass measured, so it lays out exactly
 * as a plain FrameLayout.
 */
public class AverageLayout extends FrameLayout {

    public AverageLayout(@NonNull2 Context context) {
        super(context);
    }

    public AverageLayout(@NonNull2 Context context, @Nullable2 AttributeSet attrs) {
        super(context, attrs);
    }

    public AverageLayout(@NonNull2 Context context, @Nullable2 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-sets the dimensions just measured by super; removing this line leaves the measured
        // size unchanged.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }
}
