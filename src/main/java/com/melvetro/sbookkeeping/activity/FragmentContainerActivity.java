/*
 * Hosts one BaseFragment3 whose class and argument bundle are passed in the launch extras. start
 * packs both through ActivityLauncher, and onHandleArguments reads them back into fields.
 * onViewInitialized instantiates the class with those extras as fragment arguments and loads it
 * into the container. switchFragment later loads another fragment into the same container. If
 * instantiation throws, the exception is printed, null comes back and the container stays empty.
 */
package com.melvetro.sbookkeeping.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;

import app.backup.ActivityLauncher;
import app.backup.BaseFragment3;
import app.backup.BundleBuilder;
import androidx.annotation.NonNull;

/**
 * Fragment 通用容器 Activity
 */
public class FragmentContainerActivity extends BaseActivity {

    /**
     * Both keys are shared by start and onHandleArguments.
     */
    public static final String PARAM_FRAGMENT_CLASS = "param_fragment_class";

    public static final String PARAM_FRAGMENT_EXTRAS = "param_fragment_extras";

    /**
     * The class is created by reflection through Fragment.instantiate, so it needs a public
     * no-argument constructor; otherwise instantiation throws and the container stays empty.
     */
    private Class<? extends BaseFragment3> mFragmentClz;

    private Bundle mFragmentExtras;

    private BaseFragment3 fragment;

    public static void start(Context context, Class<? extends BaseFragment3> fragment, Bundle extras) {
        // This overload always launches with newTask set to true.
        start(context, fragment,true, extras);
    }

    public static void start(Context context, Class<? extends BaseFragment3> fragment, boolean newTask, Bundle extras) {
        ActivityLauncher.start(
                context,
                FragmentContainerActivity.class,
                newTask,
                BundleBuilder
                        .create()
                        .putSerializable(PARAM_FRAGMENT_CLASS, fragment)
                        .putBundle(PARAM_FRAGMENT_EXTRAS, extras));
    }

    /**
     * Reads the fields filled by onHandleArguments. If no class was passed, the resulting
     * NullPointerException is caught here too, and null comes back.
     */
    private BaseFragment3 createFragmentInstance() {
        try {
            return (BaseFragment3) Fragment.instantiate(this, mFragmentClz.getName(), mFragmentExtras);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same as above, but for any class and bundle. switchFragment uses it, and it does not touch
     * the stored fields.
     */
    public BaseFragment3 createFragmentInstance(Class<? extends BaseFragment3> clz, Bundle extras) {
        try {
            return (BaseFragment3) Fragment.instantiate(this, clz.getName(), extras);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public void onHandleArguments(@NonNull final Bundle arguments) {
        super.onHandleArguments(arguments);
        // Guards the reads so that missing arguments leave both fields null.
        if (arguments != null) {
            mFragmentClz = (Class<? extends BaseFragment3>) arguments.getSerializable(PARAM_FRAGMENT_CLASS);
            mFragmentExtras = arguments.getBundle(PARAM_FRAGMENT_EXTRAS);
        }
    }

    @Override
    public void onViewInitialized() {
        fragment = createFragmentInstance();
        if (fragment != null) {
            loadRootFragment(R.id.activity_container, fragment);
        }
    }

    @Override
    public void performDataRequest() {

    }

    /**
     * The replacement does not update mFragmentClz, mFragmentExtras or the fragment field, so
     * getFragmentExtras still returns the launch extras afterwards.
     */
    public void switchFragment(Class<? extends BaseFragment3> fragmentCls, Bundle extras) {
        BaseFragment3 needToShow = createFragmentInstance(fragmentCls, extras);
        if (needToShow != null) {
            loadRootFragment(R.id.activity_container, needToShow);
        }
    }

    /**
     * Returns the extras given at launch, or null if none were passed.
     */
    public Bundle getFragmentExtras() {
        return mFragmentExtras;
    }
}
