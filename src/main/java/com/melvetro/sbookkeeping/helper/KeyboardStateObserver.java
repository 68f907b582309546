/*
 * Detects whether the soft keyboard is shown by comparing the window's visible display height with
 * the root view's height on each global layout pass. The observer reports only changes of state.
 * It calls the listener once when the keyboard appears and once when it goes away.
 */
package com.melvetro.sbookkeeping.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardStateObserver {

    private View contentView;
    /**
     * Starts at 0, so the first layout pass always runs the comparison.
     */
    private int lastVisibleHeight;
    private OnKeyboardVisibilityListener visibilityListener;

    /**
     * Changes only while a listener is set, so a listener added later sees state from that point
     * on.
     */
    private boolean keyboardVisible = false;

    private KeyboardStateObserver(Activity activity) {
        // The listener goes on the first child of the activity's content frame, so that child must
        // exist when attach is called.
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                handleLayoutChange(KeyboardStateObserver.this);
            }
        });
    }

    public static void handleLayoutChange(KeyboardStateObserver observer) {
        observer.checkKeyboardVisibility();
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // The height is the window area the keyboard does not cover.
        return (r.bottom - r.top);
    }

    public static KeyboardStateObserver attach(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private void checkKeyboardVisibility() {
        final int visibleHeight = getVisibleHeight();

        // Layout passes that leave the visible height unchanged are skipped.
        if (visibleHeight != lastVisibleHeight) {
            final int rootViewHeight = contentView.getRootView().getHeight();
            // Example: root 2000 and visible 1200 give 800, which is above 500, so the keyboard
            // counts as shown and the listener receives 800.
            final int heightDiff = rootViewHeight - visibleHeight;

            // the keyboard counts as shown once it covers more than a quarter of the root view
            if (heightDiff > rootViewHeight / 4) {
                if (visibilityListener != null && !keyboardVisible) {
                    keyboardVisible = true;
                    visibilityListener.onKeyboardShow(heightDiff);
                }
            } else {
                if (visibilityListener != null && keyboardVisible) {
                    keyboardVisible = false;
                    visibilityListener.onKeyboardHide();
                }
            }

            // Recorded even when no listener is set.
            lastVisibleHeight = visibleHeight;
        }
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        visibilityListener = listener;
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow(int height);
        void onKeyboardHide();
    }
}
