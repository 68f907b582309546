/*
 * Hosts a single BaseFuncKitFragment chosen at launch time. start packs the fragment class as a
 * Serializable, and the fragment's own extras as a nested Bundle, into the intent. During
 * onCreate, onHandleArguments reads both back, and onViewInitialized instantiates the class with
 * those extras as its arguments and places it in the container. Back presses go to that fragment
 * when it accepts them.
 */
package com.evtaza.func.base.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.evtaza.func.R;
import com.evtaza.func.base.fragment.BaseFuncKitFragment;

import shared.base.engine.extra.data.common.ActivityLauncher;
import app.backup.BundleBuilder;
import shared.base.engine.extra.data.common.LogUtil;
import androidx.annotation.NonNull;

/**
 * 承载单个Fragment的容器Activity
 */
public class FragmentContainerFuncKitActivity extends BaseFuncKitActivity {

    /**
     * fragment class参数key
     */
    public static final String FRAGMENT_CLASS_KEY = "param_fragment_class";

    /**
     * fragment extras参数key
     */
    public static final String FRAGMENT_EXTRAS_KEY = "param_fragment_extras";
    /**
     * 当前Fragment
     */
    private BaseFuncKitFragment currentFragment;
    /**
     * 当前fragment class
     */
    private Class<? extends BaseFuncKitFragment> fragmentClass;
    /**
     * 当前bundle extras
     */
    private Bundle fragmentExtras;

    public static void start(Context context, Class<? extends BaseFuncKitFragment> fragmentClass, Bundle extras) {
        // The short form always asks for a new task.
        start(context, fragmentClass, true, extras);
    }

    private BaseFuncKitFragment createFragment() {
        try {
            // A failing lookup or constructor ends here as a logged error and a null return, and
            // onViewInitialized then leaves the container empty. This includes a null
            // fragmentClass when the intent carried no extras, since the resulting exception is
            // caught here too.
            return (BaseFuncKitFragment) Fragment.instantiate(this, fragmentClass.getName(), fragmentExtras);
        } catch (Exception e) {
            LogUtil.error("Unable to instantiate fragment: " + e.getMessage());
            return null;
        }
    }

    public Bundle getFragmentExtras() {
        return fragmentExtras;
    }

    @Override
    public void onBackPressed() {
        // The fragment handles back only when canBackPressed is true; otherwise the activity's
        // default back handling runs.
        if (currentFragment != null && currentFragment.canBackPressed()) {
            currentFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onHandleArguments(@NonNull Bundle args) {
        super.onHandleArguments(args);
        if (args != null) {
            fragmentClass = (Class<? extends BaseFuncKitFragment>) args.getSerializable(FRAGMENT_CLASS_KEY);
            fragmentExtras = args.getBundle(FRAGMENT_EXTRAS_KEY);
        }
    }

    @Override
    public void onViewInitialized() {
        currentFragment = createFragment();
        if (currentFragment != null) {
            startFragment(currentFragment, R.id.fun_kit_activity_container);
        }
    }

    @Override
    public void performDataRequest() {
    }

    @Override
    public int provideContentView() {
        return R.layout.func_kit_activity_fragment_container;
    }

    public static void start(Context context, final Class<? extends BaseFuncKitFragment> fragmentClass, boolean newTask, final Bundle extras) {
        // The keys written here must match the ones read in onHandleArguments.
        ActivityLauncher.start(context, FragmentContainerFuncKitActivity.class, newTask, BundleBuilder.create()
                .putSerializable(FRAGMENT_CLASS_KEY, fragmentClass)
                .putBundle(FRAGMENT_EXTRAS_KEY, extras));
    }
}
