/*
 * An ImageView that passes each constructor straight to the platform one and keeps, when measured,
 * the width and height ImageView itself computes.
 */
package com.drarorix.lyb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import androidx.annotation.Nullable;


public class AverageImageView extends ImageView {

    public AverageImageView(Context context) {
        super(context);
    }

    public AverageImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AverageImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sets the measured size to exactly what super.onMeasure produced, so the view sizes
        // itself like a plain ImageView.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }
}
