package com.evtaza.func.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view with links that takes a touch only when it hits a link (the movement method sets
 * linkHit), so a tap elsewhere reaches the row under it.
 */
public class TextViewFixTouch extends AppCompatTextView {

    public boolean linkHit;

    public TextViewFixTouch(Context context) {
        super(context);
    }

    public TextViewFixTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        linkHit = false;
        super.onTouchEvent(event);
        return linkHit;
    }
}
