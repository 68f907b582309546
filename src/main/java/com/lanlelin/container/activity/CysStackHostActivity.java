/*
 * Runs any BaseFragment2 subclass inside one generic activity. The static start methods put the
 * fragment class and an extras bundle into the launch intent, and the base onCreate hands them to
 * onHandleArguments. onViewInitialized then creates the fragment and replaces the container with
 * it, without adding that step to the back stack.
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

//允许通过配置相应的Fragment

public class CysStackHostActivity extends CysBaseKitActivity {

    private Class<? extends BaseFragment2> fragmentClass;
    private Bundle mFragmentExtras;

    private BaseFragment2 fragment;


    public static final String PARAM_FRAGMENT_CLASS = "param_fragment_class";
    public static final String PARAM_FRAGMENT_EXTRAS = "param_fragment_extras";

    /**
     * Reflective creation passes mFragmentExtras as the fragment's arguments. Any exception,
     * including one from a null fragmentClass, is logged and returns null.
     */
    private BaseFragment2 createFragmentInstance() {
        try {
            return (BaseFragment2) Fragment.instantiate(this, fragmentClass.getName(), mFragmentExtras);
        } catch (Exception e) {
            LogUtils.error("Unable to instantiate fragment: " + e.getMessage());
            return null;
        }
    }

    public Bundle getFragmentExtras() {
        return mFragmentExtras;
    }

    public static void start(Context context, Class<? extends BaseFragment2> fragmentClz, Bundle extras) {
        // The shorter overload requests a new task.
        CysStackHostActivity.start(context, fragmentClz, true, extras);

    }

    public static void start(Context context, Class<? extends BaseFragment2> fragmentClz, boolean newTask, Bundle extras) {
        ActivityLauncher.start(
                context,
                CysStackHostActivity.class,
                newTask,
                BundleBuilder.create().putSerializable(PARAM_FRAGMENT_CLASS, fragmentClz).putBundle(PARAM_FRAGMENT_EXTRAS, extras)
        );
    }

    @Override
    public void onBackPressed() {
        // Back goes to the fragment only when it reports canBackPressed; otherwise the default
        // activity handling applies.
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
            // The cast is unchecked; if it throws, the try block in the base onCreate prints the
            // error and creation continues with fragmentClass unset.
            fragmentClass = (Class<? extends BaseFragment2>) arguments.getSerializable(PARAM_FRAGMENT_CLASS);
            mFragmentExtras = arguments.getBundle(PARAM_FRAGMENT_EXTRAS);
        }
    }

    @Override
    public void onViewInitialized() {
        // fragment stays null when creation fails, which also makes onBackPressed fall through to
        // the default.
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
