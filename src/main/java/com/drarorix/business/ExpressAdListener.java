/*
 * Handles the result of a Baidu template (express) ad request. It takes the first response, runs
 * it through the log and filter check when ad data is available, wires click, exposure, render and
 * dislike events, then starts rendering. Success is reported only from the render-success event,
 * with either -1 or a height scaled to the configured view width. Load errors, no-fill and render
 * failures all go to callback.onFail with the code id and position.
 */
package com.drarorix.business;

import android.view.View;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.drarorix.business.entity.AdLogFilterEntity;
import com.drarorix.business.express.ExpressCallbackWrapper;
import com.drarorix.business.express.ExpressConfig;
import com.drarorix.business.express.ExpressLoadAdConfig;
import com.drarorix.business.express.IGExpressCallback;
import com.drarorix.business.helper.AdHelper;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.utils.BusDensityUtils;
import com.drarorix.business.utils.BusStaticsUtils;

import java.util.List;
import java.util.Map;

public class ExpressAdListener implements BaiduNativeManager.ExpressAdListener {

    private final BdAdLoader loader;
    private final IGExpressCallback callback;
    private final ExpressLoadAdConfig loadConfig;
    private final int position;
    private final ExpressCallbackWrapper wrapper;
    private final ExpressConfig expressConfig;

    public ExpressAdListener(BdAdLoader loader, final IGExpressCallback callback, ExpressLoadAdConfig loadConfig, final int position, ExpressCallbackWrapper wrapper, ExpressConfig expressConfig) {

        this.loader = loader;
        this.callback = callback;
        this.loadConfig = loadConfig;
        this.position = position;
        this.wrapper = wrapper;
        this.expressConfig = expressConfig;
    }

    @Override
    public void onNativeLoad(List<ExpressResponse> list) {
        // A null list, an empty list and a null first element all fail with -6029. Only the first
        // response is ever used.
        if (list == null || list.size() <= 0 || list.get(0) == null) {
            callback.onFail(-6029, "百度优选模板广告集合为空", loadConfig.codeId, position);
            return;
        }


        final ExpressResponse ad = list.get(0);

        // The filter runs only when getBdData returns data. A null map lets the ad through
        // unchecked, and no map is built as the self-render paths do.
        Map<String, String> bdData = StringHelper.getBdData(ad);
        if (bdData != null) {
            AdLogFilterEntity entity = StringHelper.checkAdLogAndFilter(bdData);
            BusStaticsUtils.sendLogAndFilter("baidu", loadConfig.codeId, entity);
            if (entity != null && entity.needFilter) {
                // A filtered ad fails with -110110, with the filter key as the message, and is
                // never rendered.
                callback.onFail(-110110, entity.filter_key_guolv, loadConfig.codeId, position);
                return;
            }
        }

        // Listeners are attached before render is called so that the render result and later
        // events reach them.
        ad.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
            @Override
            public void onAdClick() {
                wrapper.onAdClick("baidu", loadConfig.codeId);

            }

            @Override
            public void onAdExposed() {
                wrapper.onAdShow("baidu", 1, loadConfig.codeId);
            }

            @Override
            public void onAdRenderFail(View view, String msg, int code) {
                callback.onFail(code, msg, loadConfig.codeId, position);
            }

            @Override
            public void onAdRenderSuccess(View view, float width, float height) {
                boolean isVideo = StringHelper.isBdAdVideo(ad);
                // If checkBdAdSize accepts the rendered size, -1 is passed as the height.
                // Otherwise the height is scaled to the view width: if dpToPx(viewWidth) is 1080
                // and the render is 600 by 300, realH is 1080 / 600 * 300 = 540.
                if (AdHelper.checkBdAdSize(width, height)) {
                    callback.onSuccess(view, -1, position, isVideo, "baidu");
                } else {
                    int realH = (int) (BusDensityUtils.dpToPx(expressConfig.viewWidth) / width * height);
                    callback.onSuccess(view, realH, position, isVideo, "baidu");
                }
            }

            @Override
            public void onAdUnionClick() {

            }
        });


        // Picking any dislike reason counts as closing the ad. Opening or dismissing the dislike
        // window does nothing.
        ad.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeItemClick(String reason) {
                wrapper.onClickAdClose("baidu");
            }

            @Override
            public void onDislikeWindowClose() {

            }

            @Override
            public void onDislikeWindowShow() {

            }
        });
        // Rendering is asynchronous. Its outcome arrives in onAdRenderSuccess or onAdRenderFail.
        ad.render();

    }

    @Override
    public void onNativeFail(int code, String msg) {
        // Load errors and no-fill both report the SDK's code and message unchanged.
        callback.onFail(code, msg, loadConfig.codeId, position);
    }

    @Override
    public void onNoAd(int code, String msg) {
        callback.onFail(code, msg, loadConfig.codeId, position);
    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onVideoDownloadFailed() {

    }
}
