/*
 * Receives the result of one template ad request started by CsjAdLoader.loadExpressAdForG. A
 * loaded ad is first checked against the content filter. If the config carries a tag, the ad is
 * recorded in the loader's per-tag list; it is then given its interaction and dislike listeners
 * and rendered. Every failure goes to the callback along with the slot index, and render outcomes
 * arrive later in ExpressAdEventListener, which reads this object's fields to report them.
 */
package com.drarorix.business;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.drarorix.business.entity.AdLogFilterEntity;
import com.drarorix.business.express.ExpressCallbackWrapper;
import com.drarorix.business.express.ExpressConfig;
import com.drarorix.business.express.ExpressLoadAdConfig;
import com.drarorix.business.express.IGExpressCallback;
import com.drarorix.business.helper.AdHelper;
import com.drarorix.business.helper.StringHelper;
import com.drarorix.business.utils.BusStaticsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    public final ExpressLoadAdConfig loadConfig;
    public final ExpressConfig expressConfig;
    public final ExpressCallbackWrapper wrapper;
    public final AdHelper helper;
    public final IGExpressCallback callback;
    public final int index;
    public final CsjAdLoader loader;

    public ExpressLoadListener(CsjAdLoader loader, ExpressLoadAdConfig loadAdConfig, ExpressConfig expressConfig,
                        ExpressCallbackWrapper callbackWrapper, AdHelper helper, IGExpressCallback callback,
                        int index) {
        this.loader = loader;
        loadConfig = loadAdConfig;
        this.expressConfig = expressConfig;
        wrapper = callbackWrapper;
        this.helper = helper;
        this.callback = callback;
        this.index = index;
    }

    private void setDislike(ViewGroup container, Activity activity, TTNativeExpressAd ad,
                            ExpressCallbackWrapper callbackWrapper, String tag) {
        //设置广告的不喜欢
        ad.setDislikeCallback(activity, new ExpressDislikeListener(this, callbackWrapper, tag, container));
    }

    private void notifyFail(int code, String errMsg, String codeId) {
        callback.onFail(code, errMsg, codeId, index);
    }

    private void renderExpressAd(TTNativeExpressAd ad, ViewGroup container, ExpressCallbackWrapper callbackWrapper,
                                 String codeId, String tag, AdHelper helper) {
        // Listeners are attached before render is called, so the render callbacks have a receiver.
        ad.setExpressInteractionListener(new ExpressAdEventListener(this, callbackWrapper, codeId, container, tag, ad));

        //设置dislike
        setDislike(expressConfig.container, expressConfig.activity, ad, callbackWrapper, tag);

        //调用render开始渲染广告
        ad.render();
    }

    @Override
    public void onError(int code, String message) {
        // SDK load errors pass through unchanged, with the SDK's own code and message.
        notifyFail(code, message, loadConfig.codeId);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null list, an empty list and a null first element all fail with -101; only the first
        // ad of the list is used.
        if (ads == null || ads.isEmpty() || ads.get(0) == null) {
            notifyFail(-101, "穿山甲信息流对象为空", loadConfig.codeId);
            return;
        }
        TTNativeExpressAd ttExpressAd = ads.get(0);
        // When getCsjData gives null, the filter and its log are skipped entirely and the ad goes
        // straight on.
        Map<String, String> adLogMap = StringHelper.getCsjData(ttExpressAd);
        if (adLogMap != null) {
            AdLogFilterEntity logEntity = StringHelper.checkAdLogAndFilter(adLogMap);
            BusStaticsUtils.sendLogAndFilter("bytedance", loadConfig.codeId, logEntity);
            // A filtered ad fails with -110110, with the matched key as the message, before it is
            // tagged or rendered.
            if (logEntity != null && logEntity.needFilter) {
                notifyFail(-110110, logEntity.filter_key_guolv, loadConfig.codeId);
                return;
            }
        }

        //设置模板广告的tag
        if (!TextUtils.isEmpty(expressConfig.tag)) {
            // Ads under one tag accumulate in a list, so several loads with the same tag are all
            // released together by destroyExpressAd. The ad is recorded before rendering, so it is
            // released even if its render fails.
            List<TTNativeExpressAd> expressAdList = loader.ttNativeExpressAdMap.get(expressConfig.tag);
            if (expressAdList == null) {
                expressAdList = new ArrayList<>();
                loader.ttNativeExpressAdMap.put(expressConfig.tag, expressAdList);
            }
            expressAdList.add(ttExpressAd);
        }

        // The container from the config is the one checked in onRenderSuccess and the one cleared
        // on dislike.
        renderExpressAd(ttExpressAd, expressConfig.container, wrapper, loadConfig.codeId, expressConfig.tag, helper);
    }
}
