/*
 * Generic host activity that shows one BaseFragment chosen by the caller. launch puts the fragment
 * class and its argument bundle into the intent; onCreate reads them back, instantiates the
 * fragment and places it in the activity_container view. Back presses go to the fragment first
 * while it can still go back.
 */
package com.drarorix.lyb.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drarorix.feedback.R;

import app.support.lib.core.shared.util.BaseFragment;
import app.support.lib.core.shared.util.StatusBarUtil;
import com.drarorix.feedback.FeedbackConfig;

public class LybActivity extends FragmentActivity {
    /**
     * Same as launch with clear-top on, so activities above an existing LybActivity in the task
     * are closed.
     */
    public static void start(Context context, Class<? extends BaseFragment> cls, Bundle bundle) {
        launch(context, cls, true, bundle);
    }

    public static void launch(Context context, Class<? extends BaseFragment> cls, boolean flagActivityClearTop, Bundle bundle) {
        Bundle params = new Bundle();
        params.putSerializable("param_fragment_class", cls);
        params.putBundle("param_fragment_extras", bundle);
        try {
            Intent intent = new Intent();
            intent.setClass(context, LybActivity.class);
            if (flagActivityClearTop) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            intent.putExtras(params);
            // Starting an activity from a non-Activity context, such as an application context,
            // needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure to start is only printed, so callers get no error.
            e.printStackTrace();
        }
    }


    private BaseFragment createFragment() {
        try {
            // A null fragmentClass, as when the intent had no extras, throws inside the try and
            // leads to null, so showFragment then adds nothing.
            return (BaseFragment) Fragment.instantiate(this, fragmentClass.getName(), fragmentArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void showFragment() {
        fragment = createFragment();
        if (fragment != null) {
            addFragment(fragment, R.id.activity_container);
        }
    }

    public void addFragment(Fragment fragmentToShow, @IdRes int resId) {
        addFragmentToStack(fragmentToShow, resId, false);
    }

    public void addFragmentToStack(Fragment fragmentToShow, @IdRes int resId, boolean addToBackStack) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // replace removes whatever fragments the container already holds, including one
            // restored after recreation.
            ft.replace(resId, fragmentToShow);
            if (addToBackStack) {
                ft.addToBackStack(null);
            }
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Lets the fragment handle back navigation internally before the activity itself is
        // closed.
        if (fragment != null && fragment.canGoBack()) {
            fragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private Class<? extends BaseFragment> fragmentClass;
    private Bundle fragmentArgs;
    private BaseFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Theme must be set before super.onCreate and inflation to take effect.
        setTheme(FeedbackConfig.getInstance().getTheme());
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        setContentView(R.layout.lyb_activity);
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            fragmentClass = (Class<? extends BaseFragment>) bundle.getSerializable("param_fragment_class");
            fragmentArgs = bundle.getBundle("param_fragment_extras");
        }
        showFragment();
    }
}
