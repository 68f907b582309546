/*
 * Base activity that fixes the creation order for subclasses: an optional intercept, a theme hook
 * before super.onCreate, status bar setup, the layout from provideContentView, intent extras,
 * shared click handling for the exit and right-side views, then onViewInitialized and
 * performDataRequest. It registers itself with ActivityTracker and reports resume and pause to
 * Umeng analytics. It owns one Handler and one lazily built loading dialog. onDestroy clears the
 * handler and sets it to null, after which the post helpers and showToast do nothing.
 */
package com.melvetro.sbookkeeping.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.widget.loading.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import app.backup.ActivityTracker;
import app.backup.ScreenUtils;
import app.backup.ToastUtils;
import androidx.annotation.NonNull;
import androidx.annotation.LayoutRes;

/**
 * Activity 基类
 *
 */
public abstract class BaseActivity extends SupportActivity {

    private LoadingDialog loadingDialog;
    /**
     * Bound to the looper of the thread that constructs the activity. It is set to null in
     * onDestroy, which is why each user checks it first.
     */
    private Handler mHandler = new Handler();
    public Context mContext;


    /**
     * 关闭加载对话框
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void handlerPost(Runnable r) {
        if (mHandler != null) {
            mHandler.post(r);
        }
    }

    public void handlerPostDelayed(Runnable r, long delayMillis) {
        if (mHandler != null) {
            mHandler.postDelayed(r, delayMillis);
        }
    }

    /**
     * 初始化视图，在{@link #performDataRequest()}之前调用
     */
    public abstract void onViewInitialized();

    /**
     * 配置窗口特性与状态栏，在设置布局之前调用
     *
     * @see BaseActivity#onConfigWindowFeatureAndStatusBar()
     *
     */
    public void onConfigWindowFeatureAndStatusBar() {
        ScreenUtils.setStatusBarMode(this,true);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // When a subclass intercepts, only super.onCreate runs: no tracking, no layout, no click
        // wiring, and onViewInitialized and performDataRequest are never called.
        if (onInterceptPageCreate()) {
            super.onCreate(savedInstanceState);
            return;
        }

        ActivityTracker.add(this);

        // Runs before super.onCreate so a subclass can set its theme there.
        onConfigWindowThemeBeforeSuper();
        super.onCreate(savedInstanceState);
        mContext = this;
        onConfigWindowFeatureAndStatusBar();

        // A subclass returning View.NO_ID gets no content view. The method is called twice, so it
        // should return the same value each time.
        if (provideContentView() != View.NO_ID) {
            setContentView(provideContentView());
        }
        ScreenUtils.adjustStatusBarView(findViewById(R.id.status_bar));

        Bundle arguments = getIntent().getExtras();
        // Extras are handed over only when the intent carries any, and before onViewInitialized,
        // so views can be set up from them.
        if (arguments != null) {
            onHandleArguments(arguments);
        }

        /**
         * 页面关闭按钮---统一处理
         */
        View backView = findViewById(R.id.iv_exit);
        // Each of these views is optional; a layout without it simply gets no handler.
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        View rightView = findViewById(R.id.tv_right);
        // Both tv_right and iv_right route to rightClick, which does nothing unless overridden.
        if (rightView != null) {
            rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rightClick();
                }
            });
        }
        View rightIvView = findViewById(R.id.iv_right);
        if (rightIvView != null) {
            rightIvView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rightClick();
                }
            });
        }

        // Views are initialized before data is requested, so performDataRequest can rely on them.
        onViewInitialized();
        performDataRequest();
    }

    public void rightClick() {

    }

    public boolean onInterceptPageCreate() {
        return false;
    }

    /**
     * 如果想在 super.onCreate 之前进行主题配置，重写此方法
     */
    public void onConfigWindowThemeBeforeSuper() {

    }

    /**
     * 提供View
     *
     * @return 如果为{@link View#NO_ID},代表没有绑定的View
     */
    @LayoutRes
    public abstract int provideContentView();

    /**
     * {@link #onCreate(Bundle)}--{@link #provideContentView()}--..
     * --
     * 所有参数 和  对应View 初始化完成后执行
     */
    public abstract void performDataRequest();

    /**
     * 处理首次进入页面传递过来的数据.在{@link #onViewInitialized()}之前调用
     */
    public void onHandleArguments(@NonNull Bundle arguments) {

    }

    @Override
    public void onDestroy() {

        ActivityTracker.remove(this);
        if (mHandler != null) {
            // Drops pending posts, such as queued toasts, so none of them run after destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();

    }

    public boolean isPagePathStatisticsEnabled() {
        return true;
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }



    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    public void showLoadingDialog(String msg) {
        // The message is used only when the dialog is first built. For example,
        // showLoadingDialog("A") followed, after dismissal, by showLoadingDialog("B") shows A
        // again; updateDialogMessage is needed to change the text. A null or empty message falls
        // back to the default text.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, TextUtils.isEmpty(msg) ? "加载中..." : msg);
        }
        // A second call while the dialog is showing does nothing.
        if (loadingDialog.isShowing())
            return;
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.show();
    }

    public void showToast(final String str) {
        // Empty text is ignored. The toast is posted through the handler and built with the
        // application context.
        if (!TextUtils.isEmpty(str) && mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(BookKeepingApp.appContext, str, Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    public void updateDialogMessage(String msg) {
        // With no dialog yet, this builds and shows one with msg. With an existing dialog, it only
        // changes the text and does not show the dialog again if it was dismissed.
        if (loadingDialog == null) {
            showLoadingDialog(msg);
        } else {
            loadingDialog.setMessage(msg);
        }
    }
}
