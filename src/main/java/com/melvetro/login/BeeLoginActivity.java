/*
 * Launches the fragment container activity to host a given fragment class, putting the class and
 * its extras in the launch bundle.
 */
package com.melvetro.login;

import android.content.Context;
import android.os.Bundle;

import com.lanlelin.container.activity.CysFragmentContainerKitActivity;

import app.backup.BaseFragment2;
import app.backup.BundleBuilder;
import app.backup.ActivityLauncher;

public class BeeLoginActivity extends CysFragmentContainerKitActivity {

    /**
     * Passes isClearTop as true; both overloads start CysFragmentContainerKitActivity itself
     * rather than this subclass.
     */
    public static void start(Context context, Class<? extends BaseFragment2> cls, Bundle bundle) {
        start(context,cls,true,bundle);
    }

    public static void start(Context context, Class<? extends BaseFragment2> cls, boolean isClearTop,
                             Bundle bundle) {
        ActivityLauncher.start(context, CysFragmentContainerKitActivity.class,
                isClearTop,
                BundleBuilder.create()
                        .putClass("param_fragment_class", cls)
                        .putBundle("param_fragment_extras", bundle));
    }
}
