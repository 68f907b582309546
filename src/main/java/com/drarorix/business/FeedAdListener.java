/*
 * Turns a Baidu feed ad response into a FeedNativeView for the "info_flow" express path. It uses
 * only the first response, attaches dislike, interaction and privacy listeners, and sets the view
 * style from the download type. It then reports success right away with a height scaled to the
 * configured view width. Unlike the template and self-render listeners, it runs no log or filter
 * check and does not wait for a render callback.
 */
package com.drarorix.business;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.StyleParams;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.drarorix.business.express.ExpressCallbackWrapper;
import com.drarorix.business.express.ExpressConfig;
import com.drarorix.business.express.ExpressLoadAdConfig;
import com.drarorix.business.express.IGExpressCallback;
import com.drarorix.business.utils.BusDensityUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedAdListener implements BaiduNativeManager.FeedAdListener {

    private final IGExpressCallback callback;
    private final int position;
    private final ExpressCallbackWrapper wrapper;
    private final ExpressConfig expressConfig;
    private final ExpressLoadAdConfig loadConfig;
    private final BdAdLoader loader;

    public FeedAdListener(BdAdLoader loader, ExpressLoadAdConfig loadConfig, ExpressConfig
            expressConfig,
                          final ExpressCallbackWrapper wrapper, IGExpressCallback
                                  igExpressCallback, int position) {
        this.loader = loader;
        this.loadConfig = loadConfig;
        this.expressConfig = expressConfig;
        this.wrapper = wrapper;
        this.callback = igExpressCallback;
        this.position = position;
    }

    /**
     * Adds this listener's position to every failure so callers can match it to the slot.
     */
    private void reportFail(int i, String s, String codeId) {
        callback.onFail(i, s, codeId, position);
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        // A null list, an empty list and a null first element all fail with -405. Extra responses
        // are ignored.
        if (list == null || list.size() <= 0 || list.get(0) == null) {
            reportFail(-405, "百度对象为空", loadConfig.codeId);
            return;
        }
        NativeResponse ad = list.get(0);
        renderNativeAd(ad);
    }

    private void renderNativeAd(NativeResponse ad) {
        final FeedNativeView feedNativeView = new FeedNativeView(expressConfig.activity);
        if (feedNativeView.getParent() != null) {
            ((ViewGroup) feedNativeView.getParent()).removeView(feedNativeView);
        }
        XAdNativeResponse xAdNativeResponse = (XAdNativeResponse) ad;
        // On dislike, the wrapper is told first. The container is cleared and hidden here only
        // when expressConfig.tag is empty, otherwise that is left to the caller.
        xAdNativeResponse.setAdDislikeListener(new NativeResponse.AdDislikeListener() {
            @Override
            public void onDislikeClick() {
                wrapper.onClickAdClose("bytedance");
                if (TextUtils.isEmpty(expressConfig.tag)) {
                    expressConfig.container.removeAllViews();
                    expressConfig.container.setVisibility(View.GONE);
                }
            }
        });
        feedNativeView.setAdData(xAdNativeResponse);

        // One flag drives the dialog frame, region click and download info together. It is true
        // only for adDownloadType 1.
        boolean isDownloadFrame = loadConfig.adDownloadType == 1;
        feedNativeView.changeViewLayoutParams(new StyleParams.Builder()
                .setShowDialogFrame(isDownloadFrame)
                .setRegionClick(isDownloadFrame)
                .setShowDownloadInfo(isDownloadFrame)
                .build());
        List<View> clickableViews = new ArrayList<>();
        List<View> creativeViews = new ArrayList<>();
        // The container is registered either as a clickable view in download-frame mode or as a
        // creative view otherwise, never both.
        if (isDownloadFrame) {
            // 需要点击拉起落地页的view
            clickableViews.add(expressConfig.container);
        } else {
            // 用于展示图片视频等创意内容的view
            creativeViews.add(expressConfig.container);
        }

        ad.registerViewForInteraction(expressConfig.container, clickableViews, creativeViews, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdClick() {
                wrapper.onAdClick("baidu", loadConfig.codeId);
            }

            @Override
            public void onADExposureFailed(int code) {
            }

            @Override
            public void onADExposed() {
                wrapper.onAdShow("baidu", 1, loadConfig.codeId);
            }

            @Override
            public void onADStatusChanged() {
            }

            @Override
            public void onAdUnionClick() {
            }
        });
        // Privacy and download-window events are accepted but ignored.
        ad.setAdPrivacyListener(new NativeResponse.AdDownloadWindowListener() {
            @Override
            public void onADPrivacyClick() {
            }

            @Override
            public void onADPermissionShow() {
            }

            @Override
            public void onADPermissionClose() {

            }

            @Override
            public void adDownloadWindowShow() {

            }

            @Override
            public void adDownloadWindowClose() {

            }
        });
        // The height is scaled from the view's own container size to the configured width.
        int viewW = feedNativeView.getAdContainerWidth();
        int viewH = feedNativeView.getAdContainerHeight();
        // The 1.f forces float division. If dpToPx(viewWidth) is 1080 and the container is 720 by
        // 405, realH is 1.5 * 405 = 607.5, truncated to 607. Integer division would give 1 * 405 =
        // 405.
        int realH = (int) ((1.f * BusDensityUtils.dpToPx(expressConfig.viewWidth) / viewW) * viewH);
        boolean bdAdVideo = ad.getMaterialType() == NativeResponse.MaterialType.VIDEO;

        // Success is reported as soon as the view is built. Exposure is reported later, from
        // onADExposed.
        callback.onSuccess(feedNativeView, realH, position, bdAdVideo, "baidu");
    }

    @Override
    public void onNativeFail(int i, String s) {
        // Load errors and no-fill pass the SDK's code and message through.
        reportFail(i, s, loadConfig.codeId);
    }

    @Override
    public void onNoAd(int i, String s) {
        reportFail(i, s, loadConfig.codeId);
    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void onVideoDownloadFailed() {

    }
}
