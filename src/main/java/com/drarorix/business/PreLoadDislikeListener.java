/*
 * On a dislike choice for a preloaded ad, reports the close and then empties and hides whatever
 * parent the ad view has at that moment; cancel and show are ignored.
 */
package com.drarorix.business;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.drarorix.business.express.ExpressCallbackWrapper;

public class PreLoadDislikeListener implements TTAdDislike.DislikeInteractionCallback {

    public final ExpressCallbackWrapper wrapper;
    public final View view;
    public final PreLoadExpressListener outer;

    public PreLoadDislikeListener(PreLoadExpressListener preLoadExpressListener,
                           ExpressCallbackWrapper callbackWrapper, View container) {
        outer = preLoadExpressListener;
        wrapper = callbackWrapper;
        view = container;
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        wrapper.onClickAdClose("bytedance");

        // The container is found at selection time from the view's parent, since preloading has no
        // container to hold on to; a view with no parent only gets the close reported.
        ViewGroup mContainer = (ViewGroup) view.getParent();
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onShow() {

    }
}
