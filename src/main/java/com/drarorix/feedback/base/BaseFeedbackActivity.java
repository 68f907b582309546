package com.drarorix.feedback.base;

/**
 * Base of the feedback list pages: a status bar in the configured colour.
 */
public class BaseFeedbackActivity extends BaseActivity {
    /** Draws the page under the status bar, which then takes the colour set next. */
    public void initStatusBar() {
        enableImmersiveStatusBar();
    }

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }
}
