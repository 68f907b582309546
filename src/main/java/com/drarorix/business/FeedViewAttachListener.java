/*
 * Reports a show event for a preloaded feed ad each time its view is attached to a window, using
 * the wrapper and codeId of the PreloadFeedLoadListener that registered it; detaching does
 * nothing, so re-attaching reports again.
 */
package com.drarorix.business;

import android.view.View;

public class FeedViewAttachListener implements View.OnAttachStateChangeListener {
    private final PreloadFeedLoadListener preloadListener;

    public FeedViewAttachListener(PreloadFeedLoadListener preloadListener) {
        this.preloadListener = preloadListener;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        preloadListener.wrapper.onAdShow("kuaishou", 1, preloadListener.config.codeId);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
