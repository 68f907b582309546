package com.drarorix.feedback.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drarorix.feedback.FeedbackConfig;

import app.backup.ScreenUtils;

/**
 * Base of the feedback module's activities, with the immersive status bar they ask for when
 * FeedbackConfig says so.
 */
public class BaseActivity extends AppCompatActivity {
    /** The page's main-thread handler; its messages go to handleMessage. */
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            BaseActivity.this.handleMessage(msg);
        }
    };

    public void handleMessage(Message msg) {
    }

    /** The theme the host app gave the module (FeedbackConfig.setTheme), before any view exists. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (FeedbackConfig.getInstance().getTheme() != 0) {
            setTheme(FeedbackConfig.getInstance().getTheme());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    /** Runs the task on the main thread after the delay, unless the page is destroyed first. */
    public void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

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
