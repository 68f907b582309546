/*
 * Sits between ExpressAdLoader and the app callback. It turns group failures into retries and runs
 * the UI-facing callbacks on the main thread. setItems gives it the remaining config entries, and
 * onError moves to the next entry through ExpressAd.loadAd until the list is empty. At that point
 * it reports one final failure via callbackOnError and sendStatics. Once isFinish is set, later
 * onError calls do nothing.
 */
package com.drarorix.business.express;

import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.drarorix.business.BusinessSdk;
import com.drarorix.business.base.BaseCallbackWrapper;
import com.drarorix.business.base.IBaseAdCallback;
import com.drarorix.business.constant.StaticsConstants;
import com.drarorix.business.entity.AdConfigEntity;
import com.drarorix.business.entity.StaticsEntity;
import com.drarorix.business.helper.AdClickHelper;
import com.drarorix.business.utils.BusJsonUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.ConsumeUtils;

import com.drarorix.statics.StaticsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressCallbackWrapper extends BaseCallbackWrapper implements IExpressCallback {
    private ExpressConfig config;
    private IExpressCallback callback;
    private AdConfigEntity adConfigEntity;
    private List<AdConfigEntity.AdConfigItem> items;
    public String showAdType = "";
    public boolean hasSendShowStatics;

    /**
     * Both start times are taken here, so every consume figure measures from construction. config
     * must be non-null, which ExpressAd.loadAd checks before building the wrapper.
     */
    public ExpressCallbackWrapper(IExpressCallback callback, ExpressConfig config) {
        this.callback = callback;
        this.config = config;
        this.selfStartRequestTime = startRequestTime = System.currentTimeMillis();
        staticsEntity = new StaticsEntity();
        staticsEntity.adName = config.adName;
        staticsEntity.events = new ArrayList<>();
    }

    @Override
    public void callbackOnError(int code, String msg, String codeId) {
        BusLogUtils.i("模板广告错误toApp " + msg + " codeId " + codeId + " code is " + code);
        // Setting the finished flag first makes any later onError from a group that is still
        // running return without retrying.
        isFinish = true;
        if (callback != null) {
            // On the main thread the callback runs inline; on any other thread it is posted to
            // BusinessSdk.uiHandler. notShowAd, onAdLoaded and onClickAdClose follow the same
            // rule.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callback.onError(code, msg, codeId);
            } else {
                BusinessSdk.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(code, msg, codeId);
                    }
                });
            }
        }
        // Statistics are written after the callback is dispatched. The duration is bucketed by
        // ConsumeUtils.getRange under a range_show_fail_ prefix.
        staticsEntity.consume = System.currentTimeMillis() - startRequestTime;
        staticsEntity.adResultConsume = "range_show_fail_" + ConsumeUtils.getRange(staticsEntity.consume);
        staticsEntity.events.add(new StaticsEntity.EventEntity("load_xxl_ad_fail", ""));
    }

    @Override
    public IBaseAdCallback getCallback() {
        return callback;
    }

    @Override
    public void notShowAd() {
        BusLogUtils.i("模板配置不显示广告");
        if (callback != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callback.notShowAd();
            } else {
                BusinessSdk.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.notShowAd();
                    }
                });
            }
        }
    }

    @Override
    public void onAdClick(final String advertise, String adId) {
        // Records the click with AdClickHelper, whose exceedMaxClickCnt check in ExpressAd.loadAd
        // can block later loads.
        AdClickHelper.onAdClick();
        if (callback != null) {
            // Unlike onAdLoaded, this method and onAdShow call the app callback on whatever thread
            // they are invoked from.
            callback.onAdClick(advertise, adId);
        }
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put(StaticsConstants.API, StaticsConstants.ACTION_CLICK);
        paramMap.put(StaticsConstants.EVENT_NAME, config.adName);
        paramMap.put(StaticsConstants.AD_ID, adId);
        paramMap.put(StaticsConstants.AD_FIRM, advertise);
        // These ids are added only when the base class holds non-empty values; otherwise the event
        // leaves those keys out.
        if (!TextUtils.isEmpty(gmAdvertise)) {
            paramMap.put(StaticsConstants.AD_FIRM_GM, gmAdvertise);
        }
        if (!TextUtils.isEmpty(gmCodeId)) {
            paramMap.put(StaticsConstants.AD_ID_GM, gmCodeId);
        }
        if (!TextUtils.isEmpty(topOnAdvertise)) {
            paramMap.put(StaticsConstants.AD_FIRM_TOP_ON, topOnAdvertise);
        }

        if (!TextUtils.isEmpty(topOnCodeId)) {
            paramMap.put(StaticsConstants.AD_ID_TOP_ON, topOnCodeId);
        }

        // extra is sent as a JSON string holding only ad_type, taken from showAdType.
        Map extra = new HashMap();
        extra.put("ad_type", showAdType);

        paramMap.put(StaticsConstants.EXTRA_NAME, BusJsonUtils.toJson(extra));
        StaticsHelper.sendEvent(paramMap);
    }

    @Override
    public void onAdLoaded(final View view, final int height) {
        // The view is cached before the app sees it. A later loadAd with useCache and the same
        // adName plus cacheTag then returns this view without loading anything.
        if (ExpressAd.adViewDataMap != null) {
            String cacheKey = config.adName + config.cacheTag;
            ExpressAdViewData expressAdViewData = new ExpressAdViewData();
            expressAdViewData.view = view;
            expressAdViewData.height = height;
            ExpressAd.adViewDataMap.put(cacheKey, expressAdViewData);
        }
        if (callback != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callback.onAdLoaded(view, height);
            } else {
                BusinessSdk.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAdLoaded(view, height);
                    }
                });
            }
        }
    }

    @Override
    public void onAdShow(final String advertise, int gmShowEcpm, String srcAdvertise) {
        BusLogUtils.i("模板广告显示" + advertise + " id " + srcAdvertise);
        if (callback != null) {
            callback.onAdShow(advertise, gmShowEcpm, srcAdvertise);
        }
    }

    @Override
    public void onClickAdClose(final String advertise) {
        if (callback != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callback.onClickAdClose(advertise);
            } else {
                BusinessSdk.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onClickAdClose(advertise);
                    }
                });
            }
        }
    }

    @Override
    public void onError(int code, String msg, String codeId) {
        BusLogUtils.i("模板广告错误" + msg + " codeId " + codeId + " code is " + code);
        // Messages longer than 50 characters are cut to 49; for example, 80 characters become 49.
        if (msg != null) {
            if (msg.length() > 50) {
                msg = msg.substring(0, 49);
            }
        }
        //成功后不继续请求下一个广告组
        if (!isFinish) {
            // With three entries, the first load leaves two. Each error raises currentGroup and
            // loads the next entry, so the third error finds the list empty and ends the request.
            if (items == null || items.size() == 0) {
                //没有剩余广告组，结束整个逻辑
                if (!isAllGroupTimeOut) {
                    callbackOnError(code, msg, codeId);
                    sendStatics();
                }
            } else {
                currentGroup++;
                ExpressAd.loadAd(adConfigEntity, items, config, this);
            }
        }
    }

    @Override
    public void onFail(int code, String msg, String codeId) {
        // Per-entry failures are forwarded only when a codeId is present. They go out on the
        // current thread and never advance to the next group.
        if (!TextUtils.isEmpty(codeId)) {
            BusLogUtils.i("信息流错误 code " + code + " msg " + msg + " codeId " + codeId);
            if (callback != null) {
                if (msg != null) {
                    if (msg.length() > 50) {
                        msg = msg.substring(0, 49);
                    }
                }
                callback.onFail(code, msg, codeId);
            }
        }
    }

    public void setItems(AdConfigEntity adConfigEntity, List<AdConfigEntity.AdConfigItem> items) {
        // Resets the group counter to 1 and keeps the same list object, so removals made by
        // ExpressAd.loadAd are visible here. An empty list ends the flow through onError with
        // -123, but dealAdData already rejects empty lists with -121 before calling this.
        this.currentGroup = 1;
        this.items = items;
        this.adConfigEntity = adConfigEntity;
        if (items == null || items.isEmpty()) {
            onError(-123, "信息流数据集合为空", "");
        }
    }
}
