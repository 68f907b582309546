/*
 * Hosts a single BaseFragment2 chosen at launch. start packs the fragment class and its argument
 * bundle into the intent, onHandleArguments reads them back, and onViewInitialized instantiates
 * the class by name and places it in the container view. Back presses go to the fragment when it
 * accepts them.
 */
package com.lanlelin.container.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lanlelin.container.R;

import app.backup.LogUtils;
import app.backup.BundleBuilder;
import app.backup.ActivityLauncher;
import app.backup.BaseFragment2;
import androidx.annotation.NonNull;

/**
 * 允许通过配置嵌入相应的Fragment
 */
@Deprecated
public class CysFragmentContainerKitActivity extends CysBaseKitActivity {

    private BaseFragment2 fragment;


    public static final String PARAM_FRAGMENT_CLASS = "param_fragment_class";

    public static final String PARAM_FRAGMENT_EXTRAS = "param_fragment_extras";

    private Bundle mFragmentExtras;


    private Class<? extends BaseFragment2> mFragmentClz;

    /**
     * Builds the fragment by class name with mFragmentExtras as its arguments. A null class or a
     * failing instantiation is caught and yields null, leaving the container empty.
     */
    private BaseFragment2 createFragmentInstance() {
        try {
            return (BaseFragment2) Fragment.instantiate(this, mFragmentClz.getName(), mFragmentExtras);
        } catch (Exception e) {
            LogUtils.error("Unable to instantiate fragment: " + e.getMessage());
            return null;
        }
    }

    public Bundle getFragmentExtras() {
        return mFragmentExtras;
    }

    public static void start(Context context, Class<? extends BaseFragment2> fragmentClz, Bundle extras) {
        // This overload always asks for a new task.
        CysFragmentContainerKitActivity.start(context, fragmentClz, true, extras);

    }

    public static void start(Context context, Class<? extends BaseFragment2> fragmentClz, boolean newTask, Bundle extras) {
        // The Class object travels as a Serializable extra, alongside the fragment's own bundle.
        ActivityLauncher.start(
                context,
                CysFragmentContainerKitActivity.class,
                newTask,
                BundleBuilder.create().putSerializable(PARAM_FRAGMENT_CLASS, fragmentClz).putBundle(PARAM_FRAGMENT_EXTRAS, extras)
        );
    }

    @Override
    public void onBackPressed() {
        // The fragment is asked first. Only when canBackPressed is false, or no fragment exists,
        // does the activity handle Back itself.
        if (fragment != null && fragment.canBackPressed()) {
            fragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        super.onHandleArguments(arguments);
        if (arguments != null) {
            mFragmentClz = (Class<? extends BaseFragment2>) arguments.getSerializable(PARAM_FRAGMENT_CLASS);
            mFragmentExtras = arguments.getBundle(PARAM_FRAGMENT_EXTRAS);
        }
    }

    @Override
    public void onViewInitialized() {
        // Runs after onHandleArguments in the base onCreate, so the class is known here. If the
        // intent had no extras, the class is null and nothing is shown.
        fragment = createFragmentInstance();
        if (fragment != null) {
            startFragment(fragment, R.id.cys_activity_container);
        }
    }

    @Override
    public int provideContentView() {
        return R.layout.cys_activity_fragment_container;
    }

    @Override
    public void performDataRequest() {

    }
}
