/*
 * Handles the dislike menu of a template feed ad. Only a selection acts: it tells the wrapper the
 * ad was closed and, for untagged ads, empties and hides the container. Show, cancel and refuse do
 * nothing.
 */
package com.drarorix.business;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

public class GroMoreExpressDislikeCallback implements GMDislikeCallback {
    public final GroMoreExpressLoadCallback loadCallback;

    public GroMoreExpressDislikeCallback(GroMoreExpressLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onSelected(int position, String value) {
        loadCallback.wrapper.onClickAdClose("groMore");
        if (TextUtils.isEmpty(loadCallback.expressConfig.tag)) {
            loadCallback.expressConfig.container.removeAllViews();
            loadCallback.expressConfig.container.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRefuse() {

    }
}
