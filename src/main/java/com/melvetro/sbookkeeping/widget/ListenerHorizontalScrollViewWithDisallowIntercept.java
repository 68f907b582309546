package com.melvetro.sbookkeeping.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ListenerHorizontalScrollView that, while a finger is down on it, asks its parents (the list
 * it sits in) not to take the touch, so a horizontal drag scrolls it rather than the list.
 */
public class ListenerHorizontalScrollViewWithDisallowIntercept extends ListenerHorizontalScrollView {

    public ListenerHorizontalScrollViewWithDisallowIntercept(Context context) {
        super(context);
    }

    public ListenerHorizontalScrollViewWithDisallowIntercept(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            int action = ev.getActionMasked();
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
