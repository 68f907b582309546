package com.drarorix.feedback.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.backup.ScreenUtils;

/**
 * Base of the feedback module's activities, with the immersive status bar they ask for when
 * FeedbackConfig says so.
 */
public class BaseActivity2 extends AppCompatActivity {

    /** Draws the page under a transparent status bar. */
    public void enableImmersiveStatusBar() {
        ScreenUtils.setStatusBarMode(this, false);
    }

    /** Moves the view's content below the status bar. */
    public void setClipPaddingView(View view) {
        if (view != null) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + ScreenUtils.getStatusBarHeight(this),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /** Status bar icons: 0 light, any other value dark. */
    public void applyStatusBarStyle(int style) {
        ScreenUtils.setStatusBarMode(this, style != 0);
    }
}
