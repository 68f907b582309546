/*
 * Base activity that applies the theme from FeedbackConfig, inflates the layout a subclass names
 * in getLayoutId and, when the config enables it, sets up the status bar with the subclass's
 * status bar view and light flag.
 */
package com.drarorix.lyb.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.support.lib.core.shared.util.StatusBarUtil;
import com.drarorix.feedback.FeedbackConfig;

public abstract class BaseThemeActivity extends FragmentActivity {
    public abstract View getStatusBarView();

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme is in place when the layout is inflated.
        setTheme(FeedbackConfig.getInstance().getTheme());
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        if (FeedbackConfig.getInstance().isStatusBarEnabled()) {
            StatusBarUtil.setup(this);
            StatusBarUtil.setStatusBarView(this,getStatusBarView());
            StatusBarUtil.setLightStatusBar(this, FeedbackConfig.getInstance().getStatusBarLight() != null ? FeedbackConfig.getInstance().getStatusBarLight() : false);
        }
    }
}
