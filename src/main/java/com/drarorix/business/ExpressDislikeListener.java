/*
 * Handles the user choosing a dislike reason on a template ad. The close is always reported to the
 * wrapper, and for untagged ads the container is emptied and hidden; cancel and show of the
 * dislike dialog are ignored.
 */
package com.drarorix.business;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.drarorix.business.express.ExpressCallbackWrapper;

public class ExpressDislikeListener implements TTAdDislike.DislikeInteractionCallback {


    public final ExpressCallbackWrapper wrapper;
    public final ExpressLoadListener outer;
    public final String tag;
    public final ViewGroup container;

    public ExpressDislikeListener(ExpressLoadListener expressLoadListener, ExpressCallbackWrapper callbackWrapper,
                                  String tag, ViewGroup container) {
        outer = expressLoadListener;
        wrapper = callbackWrapper;
        this.tag = tag;
        this.container = container;
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        wrapper.onClickAdClose("bytedance");

        // Tagged ads leave the container untouched. For untagged ones, setting the visibility to
        // GONE keeps the container in the view tree, so ExpressDetachListener does not destroy the
        // ad at this point.
        if (TextUtils.isEmpty(tag)) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onShow() {

    }
}
