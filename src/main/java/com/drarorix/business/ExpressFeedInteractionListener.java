/*
 * Relays user actions on a loaded feed ad to the owning ExpressFeedLoadListener's callback
 * wrapper, labelled "kuaishou" and, for clicks and shows, with that load's codeId.
 * ExpressFeedLoadListener.deliverSuccess attaches it, and it reads that listener's wrapper and
 * config fields, so it reports under that load's state.
 */
package com.drarorix.business;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsFeedAd;

public class ExpressFeedInteractionListener implements KsFeedAd.AdInteractionListener {
    private final ExpressFeedLoadListener expressListener;
    private final String tag;
    public final ViewGroup container;

    public ExpressFeedInteractionListener(ExpressFeedLoadListener expressListener, String tag, ViewGroup container) {
        this.expressListener = expressListener;
        this.tag = tag;
        this.container = container;
    }

    @Override
    public void onAdClicked() {
        expressListener.wrapper.onAdClick("kuaishou", expressListener.config.codeId);
    }

    @Override
    public void onAdShow() {
        expressListener.wrapper.onAdShow("kuaishou", 1, expressListener.config.codeId);
    }

    @Override
    public void onDislikeClicked() {
        expressListener.wrapper.onClickAdClose("kuaishou");
        // The container is emptied and hidden only when no tag was given; with a tag, only the
        // close event is reported and the view stays in place.
        if (TextUtils.isEmpty(tag)) {
            // 清空广告
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }
}
