/*
 * A TextView that reports itself as always focused, so behavior that depends on focus, such as
 * marquee scrolling, keeps running while another view holds focus.
 */
package com.evtaza.func.base.widget.marquee;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class FocusedTextView extends TextView {

    public FocusedTextView(Context context) {
        super(context);
    }

    public FocusedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        // 始终视为已获得焦点
        return true;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Focus losses are not passed on, so the parent never updates its state for losing focus,
        // while gains are forwarded as usual.
        if (focused) {
            // 调用父类的onFocusChanged方法，确保焦点状态变化时正确更新视图状态
            super.onFocusChanged(true, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Window focus losses are dropped in the same way.
        if (hasWindowFocus) {
            // 调用父类的onWindowFocusChanged方法，确保窗口焦点状态变化时正确更新视图状态
            super.onWindowFocusChanged(true);
        }
    }
}
