/*
 * Opens a container screen that uses the web-view layout. The start methods record the fragment
 * class and its argument bundle in the launch bundle under param_fragment_class and
 * param_fragment_extras, then pass them to ActivityLauncher.
 */
package com.melvetro.sbookkeeping.browser;

import android.content.Context;
import android.os.Bundle;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.activity.FragmentContainerActivity;
import com.melvetro.sbookkeeping.keep.INoProguard;

import app.backup.ActivityLauncher;
import app.backup.BaseFragment3;
import app.backup.BundleBuilder;

public class WebViewActivity extends FragmentContainerActivity implements INoProguard {

    @Override
    public int provideContentView() {
        return R.layout.activity_web_view;
    }

    /**
     * Convenience overload that always forwards true as the finish flag.
     */
    public static void start(Context context, Class<? extends BaseFragment3> fragment, Bundle bundle) {
        start(context, fragment, true, bundle);
    }

    /**
     * The fragment class goes in as a Serializable and its arguments as a nested bundle, so the
     * shown fragment receives the caller's bundle unchanged.
     */
    public static void start(Context context, Class<? extends BaseFragment3> fragment, boolean finish, Bundle bundle) {
        ActivityLauncher.start(context, WebViewActivity.class, finish,
                BundleBuilder.create()
                        .putSerializable("param_fragment_class", fragment)
                        .putBundle("param_fragment_extras", bundle));
    }
}
