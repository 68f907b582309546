/*
 * Base activity that runs a fixed creation sequence and gives subclasses hooks for theme, status
 * bar, layout, launch arguments, view setup and data loading. It offers two ways to put fragments
 * into a container. addFragment adds BaseFuncKitFragment instances and tracks them in a list,
 * while startFragment replaces whatever the container holds. A Handler bound to the creating
 * thread lets subclasses post work, and that work is discarded when the activity is destroyed.
 */
package com.evtaza.func.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evtaza.func.base.fragment.BaseFuncKitFragment;

import androidx.fragment.app.FragmentTransaction;
import shared.base.engine.extra.data.common.LogUtil;
import shared.base.engine.extra.data.common.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.LayoutRes;
import androidx.annotation.IdRes;

public abstract class BaseFuncKitActivity extends FragmentActivity {

    /**
     * 页面
     */
    public Context activityContext;

    /**
     * 维护当前所有的fragment列表
     */
    private List<BaseFuncKitFragment> fragments = new ArrayList<>();

    /**
     * 批量异步（commit*）代码操作执行
     */
    private List<FragmentTransaction> pendingTransactions = new ArrayList<>();

    /**
     * Handler，用于post消息
     */
    private Handler handler = new Handler();

    /**
     * instance唯一tag
     */
    private String instanceTag = String.valueOf(System.currentTimeMillis());

    /**
     * Adds the fragment under its uniqueTag. When backStack is set, the same tag names the
     * back-stack entry. With hideExistFragmentIfAddedToBackstack, the most recently tracked
     * fragment is hidden in the same transaction, so after adding B on top of A only B is visible,
     * and popping shows A again.
     */
    private BaseFuncKitFragment addFragmentInternal(@IdRes int containerId, BaseFuncKitFragment fragment, boolean backStack, boolean hideExistFragmentIfAddedToBackstack, boolean useCommitNow, boolean sharedElement) {
        String tag = fragment.uniqueTag;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(containerId, fragment, tag);
        if (backStack) {
            // 如果需要，则将上一个fragment隐藏
            if (hideExistFragmentIfAddedToBackstack) {
                // With no tracked fragment there is nothing to hide, and get(size - 1) would fail
                // on an empty list.
                if (this.fragments.size() >= 1) {
                    transaction.hide(this.fragments.get(this.fragments.size() - 1));
                }
            }
            transaction.addToBackStack(tag);
        }
        if (useCommitNow) {
            transaction.commitNow();
        } else {
            // 异步提交
            transaction.commit();
        }
        // Runs a commit() transaction right away so the fragment is attached before it is tracked
        // and returned. After commitNow() this call only flushes any other pending transactions.
        fm.executePendingTransactions();
        // The fragment is tracked after its transaction has run, whichever way it was committed.
        fragments.add(fragment);

        return fragment;
    }

    /**
     * 获取当前instance的唯一tag
     *
     * @return 唯一tag
     */
    public String getInstanceTag() {
        return instanceTag;
    }

    /**
     * 批量添加fragment
     */
    public BaseFuncKitFragment addFragmentDeferred(@IdRes int containerId, BaseFuncKitFragment fragment) {
        // Deferred means useCommitNow is false, so the transaction is committed with commit()
        // instead of commitNow().
        return addFragment(containerId, fragment, false);
    }

    /**
     * 为当前activity添加fragment，适用于同一时刻需要加入多个fragment的情况
     *
     * @param containerId  container id
     * @param fragment     fragment
     * @param useCommitNow 是否使用commitNow方式立即执行代码
     * @return BaseFuncKitFragment
     */
    public BaseFuncKitFragment addFragment(@IdRes int containerId, BaseFuncKitFragment fragment, boolean useCommitNow) {
        // Passes backStack false, so this path never hides an existing fragment and never adds a
        // back-stack entry; back navigation does not remove the fragment.
        return addFragmentInternal(containerId, fragment, false, false, useCommitNow, false);
    }

    /**
     * handler方式
     *
     * @param run runnable
     */
    public void handlerPost(Runnable run) {
        // The handler is set to null in onDestroy, so runnables posted after destruction are
        // dropped without running.
        if (handler != null) {
            handler.post(run);
        }
    }

    /**
     * handler方法
     *
     * @param run         runnable
     * @param delayMillis 延迟时长
     */
    public void handlerPostDelayed(Runnable run, long delayMillis) {
        if (handler != null) {
            handler.postDelayed(run, delayMillis);
        }
    }

    /**
     * 判断是否在界面创建时就进行拦截
     *
     * @return 界面创建时就进行拦截
     */
    public boolean onInterceptPageCreate() {
        return false;
    }

    /**
     * 是否开启页面路径统计
     *
     * @return true为需要采集
     */
    public boolean isPagePathStatisticsEnabled() {
        return true;
    }

    /**
     * 处理页面启动参数
     *
     * @param args arguments
     */
    public void onHandleArguments(@NonNull Bundle args) {

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Hooks run in a fixed order: theme before super.onCreate, then status bar, content view,
        // launch arguments, onViewInitialized and finally performDataRequest. Because of this
        // order, onViewInitialized can already use values read in onHandleArguments.
        LogUtil.d("COMP", getClass().getSimpleName() + ", onCreate...start");

        // 拦截页面创建时只调用super
        if (onInterceptPageCreate()) {
            // When a subclass intercepts, none of the hooks run, including performDataRequest, and
            // activityContext stays null.
            super.onCreate(savedInstanceState);
            return;
        }

        // 配置Window Theme等样式
        onConfigWindowThemeBeforeSuper();
        super.onCreate(savedInstanceState);

        activityContext = this;
        onConfigWindowFeatureAndStatusBar();
        // A return value of -1 skips setContentView. provideContentView is called twice here, so
        // it has to return the same value both times.
        if (provideContentView() != -1) {
            setContentView(provideContentView());
        }

        Bundle bundle = getIntent().getExtras();
        // Without intent extras, onHandleArguments is not called at all, so subclasses must cope
        // with their argument fields still being unset.
        if (bundle != null) {
            onHandleArguments(bundle);
        }
        onViewInitialized();

        performDataRequest();

        LogUtil.d("COMP", getClass().getSimpleName() + ", onCreate...end");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("COMP", getClass().getSimpleName() + ", onDestroy...");
        // 清空handler消息
        if (handler != null) {
            // Passing null removes every pending callback and message, so delayed runnables cannot
            // run against a destroyed activity.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("COMP", getClass().getSimpleName() + ", onPause...");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("COMP", getClass().getSimpleName() + ", onResume...");
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.d("COMP", getClass().getSimpleName() + ", onStop...");
    }

    public void onConfigWindowFeatureAndStatusBar() {
        StatusBarHelper.setupStatusBar(this);
    }

    /**
     * 配置主题，在super.onCreate之前调用
     */
    public void onConfigWindowThemeBeforeSuper() {

    }

    /**
     * 数据请求
     */
    public abstract void performDataRequest();

    /**
     * 提供的 ContentView
     *
     * @return layout resource id
     */
    @LayoutRes
    public abstract int provideContentView();

    /**
     * 加入到至 activity 的 fragment
     *
     * @param fragment    {@link  BaseFuncKitFragment}
     * @param containerId container id
     */
    public void startFragment(Fragment fragment, @IdRes int containerId) {
        startFragment(fragment, containerId, false);
    }

    /**
     * 获得fragmentmanager，然后进行fragment区域替换
     *
     * @param fragment             fragment
     * @param containerId          容器view的id
     * @param addFragmentToHistory 是否将此fragment加入到历史(即回退之后可以再次回到这个fragment)
     */
    public void startFragment(Fragment fragment, @IdRes int containerId, boolean addFragmentToHistory) {
        try {
            // replace removes whatever fragment is in the container before adding this one. With
            // addFragmentToHistory the back-stack entry is unnamed, and back navigation restores
            // the replaced fragment.
            FragmentTransaction ftc = this.getSupportFragmentManager().beginTransaction();
            ftc.replace(containerId, fragment);

            if (addFragmentToHistory) {
                ftc.addToBackStack(null);
            }
            // Exceptions are only printed, for example the IllegalStateException that commit
            // throws after state is saved, so the caller is not told when the switch fails.
            ftc.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public abstract void onViewInitialized();
}
