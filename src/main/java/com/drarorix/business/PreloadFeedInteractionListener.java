/*
 * Reports clicks and dislike closes for a preloaded feed ad to the wrapper of the
 * PreloadFeedLoadListener that created it. Show events come from FeedViewAttachListener instead,
 * so onAdShow does nothing.
 */
package com.drarorix.business;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsFeedAd;

public class PreloadFeedInteractionListener implements KsFeedAd.AdInteractionListener {
    private final PreloadFeedLoadListener preloadListener;
    private final View feedView;

    public PreloadFeedInteractionListener(PreloadFeedLoadListener preloadListener, View feedView) {
        this.preloadListener = preloadListener;
        this.feedView = feedView;
    }

    @Override
    public void onAdClicked() {
        preloadListener.wrapper.onAdClick("kuaishou", preloadListener.config.codeId);
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onDislikeClicked() {
        preloadListener.wrapper.onClickAdClose("kuaishou");
        // The view's current parent is looked up when the dislike happens, then cleared of all
        // children and hidden; a detached view leaves nothing to clear.
        if (feedView != null && feedView.getParent() != null) {
            // 清空广告
            ViewGroup parent = (ViewGroup) feedView.getParent();
            parent.removeAllViews();
            parent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }
}
