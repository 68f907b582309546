package com.melvetro.sbookkeeping.lock;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of dots above the PIN keypad: one dot per digit, filled for each digit typed.
 */
public class IndicatorDots extends LinearLayout {
    private int fillDrawable;
    private int pinLength = 4;

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setFillDrawable(int fillDrawable) {
        this.fillDrawable = fillDrawable;
        updateDot(0);
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        updateDot(0);
    }

    void updateDot(int length) {
        removeAllViews();
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pinLength; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            if (i < length && fillDrawable != 0) {
                dot.setBackgroundResource(fillDrawable);
            } else {
                GradientDrawable empty = new GradientDrawable();
                empty.setShape(GradientDrawable.OVAL);
                empty.setStroke(size / 7, 0xFF999999);
                dot.setBackground(empty);
            }
            addView(dot, lp);
        }
    }
}
