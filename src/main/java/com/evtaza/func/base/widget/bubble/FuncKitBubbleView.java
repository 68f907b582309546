package com.evtaza.func.base.widget.bubble;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A bubble popup: the bubble layout with the given content inside, shown beside an anchor view.
 */
public class FuncKitBubbleView {

    private final PopupWindow popupWindow;
    private final ViewGroup bubble;
    private int anchorX;

    private FuncKitBubbleView(Context context, int layoutRes) {
        bubble = (ViewGroup) LayoutInflater.from(context).inflate(layoutRes, null);
        popupWindow = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
    }

    public static FuncKitBubbleView create(Context context, int layoutRes) {
        return new FuncKitBubbleView(context, layoutRes);
    }

    public FuncKitBubbleView setContent(View content) {
        if (content != null) {
            bubble.addView(content);
        }
        return this;
    }

    /**
     * x in the window where the bubble's arrow points.
     */
    public FuncKitBubbleView setAnchorX(int anchorX) {
        this.anchorX = anchorX;
        return this;
    }

    public void show(View anchor, int xOffset, int yOffset, int gravity) {
        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int y = location[1] - bubble.getMeasuredHeight() + yOffset;
        popupWindow.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, Math.max(0, anchorX - bubble.getMeasuredWidth() / 2) + xOffset, Math.max(0, y));
    }
}
