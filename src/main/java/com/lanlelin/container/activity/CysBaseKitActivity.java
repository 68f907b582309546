/*
 * Base activity that fixes the order of page setup in onCreate: theme hook before super.onCreate,
 * status bar, content view, intent arguments, view setup, then data loading. Subclasses fill in
 * those steps and must supply the layout id, view initialization and data request. It also offers
 * main-thread posting through a Handler that is cleared on destroy, and fragment replacement into
 * a container view.
 */
package com.lanlelin.container.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.backup.LogUtils;
import shared.base.engine.extra.data.common.StatusBarHelper;
import androidx.annotation.NonNull;
import androidx.annotation.LayoutRes;
import androidx.annotation.IdRes;

public abstract class CysBaseKitActivity extends FragmentActivity {
    public Context mContext;

    /**
     * Bound to the Looper of the thread that constructs the activity, which is the main thread. It
     * is set to null in onDestroy.
     */
    private Handler mHandler = new Handler();

    /**
     * 投递任务到主线程，页面销毁后不再执行
     */
    public void handlerPost(Runnable runnable) {
        // After onDestroy the handler is null, so runnables posted late are skipped rather than
        // run against a destroyed page.
        if (mHandler != null) {
            mHandler.post(runnable);
        }
    }

    public void handlerPostDelayed(Runnable runnable, long delayMillis) {
        if (mHandler != null) {
            mHandler.postDelayed(runnable, delayMillis);
        }
    }


    /**
     * 配置当前窗口的Feature
     */
    public void onConfigWindowFeatureAndStatusBar() {
        StatusBarHelper.setupStatusBar(this);
    }

    /**
     * 在 super.onCreate 之前配置窗口主题
     */
    public void onConfigWindowThemeBeforeSuper() {
    }

    /**
     * 是否开启页面路径统计
     */
    public boolean isPagePathStatisticsEnabled() {
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.d("COMP", getClass().getSimpleName() + ", onCreate...start");

        /**
         * 拦截
         */
        if (onInterceptPageCreate()) {
            super.onCreate(savedInstanceState);
            return;
        }
        // Theme changes have to be applied before super.onCreate for the window to pick them up.
        onConfigWindowThemeBeforeSuper();
        super.onCreate(savedInstanceState);
        mContext = this;
        onConfigWindowFeatureAndStatusBar();
        // A return of -1 skips setContentView. provideContentView is called twice, so it must
        // return the same value each time.
        if (provideContentView() != -1) {
            setContentView(provideContentView());
        }
        // Argument errors are printed and do not stop creation, so onViewInitialized still runs,
        // possibly with fields left unset.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Runs only when the intent carries extras; without them, subclasses never see
                // onHandleArguments.
                onHandleArguments(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Views are ready before data is requested, so performDataRequest can bind results
        // directly.
        onViewInitialized();
        performDataRequest();
        LogUtils.d("COMP", getClass().getSimpleName() + ", onCreate...end");
    }

    /**
     * 拦截当前Page的创建，比如在一些特殊条件下不需要完整执行父类的onCreate
     */
    public boolean onInterceptPageCreate() {
        return false;
    }

    /**
     * 装载视图
     */
    @LayoutRes
    public abstract int provideContentView();


    /**
     * 处理页面传递过来的参数
     */
    public void onHandleArguments(@NonNull Bundle arguments) {

    }

    /**
     * 视图初始化
     */
    public abstract void onViewInitialized();

    /**
     * 请求数据
     */
    public abstract void performDataRequest();

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("COMP", getClass().getSimpleName() + ", onResume...");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d("COMP", getClass().getSimpleName() + ", onPause...");

    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.d("COMP", getClass().getSimpleName() + ", onStop...");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("COMP", getClass().getSimpleName() + ", onDestroy...");
        // Removes every pending runnable and message, so delayed tasks cannot run after the
        // activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }


    /**
     * 切换Fragment
     */
    public void startFragment(Fragment fragment, @IdRes int target) {
        startFragment(fragment, target, false);
    }


    /**
     * 切换Fragment
     *
     * @param skipToStack 是否压入栈中
     */
    public void startFragment(Fragment fragment, @IdRes int target, boolean skipToStack) {
        // A commit failure, such as committing after state is saved, is printed and the fragment
        // is simply not shown.
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(target, fragment);
            // When true, the replace is pushed onto the back stack, so Back restores the previous
            // fragment; when false, Back cannot undo it.
            if (skipToStack) {
                transaction.addToBackStack(null);
            }
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
