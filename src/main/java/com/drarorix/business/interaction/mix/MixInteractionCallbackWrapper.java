/*
 * Sits between the ad loaders and the app's IMixInteractionAdCallback for one mixed interstitial
 * request, passing on show, click, close and per-source failures. When a group fails, onError
 * loads the next group through MixInteractionAd.loadAd, using the items list it shares with that
 * method. When no items remain, callbackOnError marks the request finished and reports the error
 * to the app. isFinish, currentGroup, the statistics entity and the timing fields come from
 * BaseCallbackWrapper.
 */
package com.drarorix.business.interaction.mix;

import android.os.Looper;
import android.text.TextUtils;

import com.drarorix.business.BusinessSdk;
import com.drarorix.business.base.BaseCallbackWrapper;
import com.drarorix.business.base.IBaseAdCallback;
import com.drarorix.business.constant.StaticsConstants;
import com.drarorix.business.entity.AdConfigEntity;
import com.drarorix.business.entity.StaticsEntity;
import com.drarorix.business.helper.AdClickHelper;
import com.drarorix.business.selfrender.ISelfRenderAdCallback;
import com.drarorix.business.utils.BusJsonUtils;
import com.drarorix.business.utils.BusLogUtils;
import com.drarorix.business.utils.BusSpUtils;
import com.drarorix.business.utils.ConsumeUtils;

import com.drarorix.statics.StaticsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MixInteractionCallbackWrapper extends BaseCallbackWrapper implements ISelfRenderAdCallback {

    private IMixInteractionAdCallback callback;
    private List<AdConfigEntity.AdConfigItem> items;
    private AdConfigEntity adConfigEntity;
    public MixInteractionConfig config;
    /**
     * Ad type label added to click statistics; this class never sets it, so it stays empty unless
     * another class sets it.
     */
    public String showAdType = "";

    public MixInteractionCallbackWrapper(IMixInteractionAdCallback callback, MixInteractionConfig config) {
        this.callback = callback;
        this.config = config;
        // Both start times are taken here, so statistics measure from the moment
        // MixInteractionAd.loadAd builds the wrapper, before any config lookup.
        this.startRequestTime = System.currentTimeMillis();
        this.selfStartRequestTime = startRequestTime;
        staticsEntity = new StaticsEntity();
        staticsEntity.adName = config.adName;
        staticsEntity.events = new ArrayList<>();
    }

    @Override
    public IBaseAdCallback getCallback() {
        return callback;
    }

    @Override
    public void notShowAd() {
        BusLogUtils.i("混合插屏配置不显示广告");
        if (callback != null) {
            // Calls the app directly when already on the main thread, and otherwise posts through
            // the SDK's UI handler.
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
    public void onError(final int code, String msg, String codeId) {
        BusLogUtils.i("混合插屏广告错误" + msg + " codeId " + codeId + " code is " + code);
        // A message longer than 50 characters is cut to its first 49; a 60-character message, for
        // example, keeps 49.
        if (null != msg && msg.length() > 50) {
            msg = msg.substring(0, 49);
        }
        // After callbackOnError has set isFinish, later errors are ignored.
        if (!isFinish) {
            //当前分组失败
            if (null == items || items.size() == 0) {
                //如果所有分组已超时，等待超时回调take over
                if (!isAllGroupTimeOut) {
                    callbackOnError(code, msg, codeId);
                    sendStatics();
                }
                return;
            }
            //若判断分组没有结束，则判断进入下一组
            currentGroup = currentGroup + 1;
            // The next group is taken from the front of the shared items list.
            MixInteractionAd.loadAd(adConfigEntity, items, config, this);
        }
    }

    @Override
    public void callbackOnError(final int code, final String msg, final String codeId) {
        BusLogUtils.i("混合插屏广告错误toApp " + msg + " codeId " + codeId + " code is " + code);
        // Set before notifying the app, so any later onError call does nothing.
        isFinish = true;
        if (callback != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callback.onError(code, msg, codeId);
            } else {
                final String finalCodeId = codeId;
                BusinessSdk.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(code, msg, finalCodeId);
                    }
                });
            }
        }
        // Elapsed time runs from wrapper construction; the label combines range_show_fail_ with
        // ConsumeUtils.getRange, and a load_mixcp_ad_fail event is recorded.
        staticsEntity.consume = System.currentTimeMillis() - startRequestTime;
        staticsEntity.adResultConsume = "range_show_fail_" + ConsumeUtils.getRange(staticsEntity.consume);
        StaticsEntity.EventEntity entity = new StaticsEntity.EventEntity("load_mixcp_ad_fail", "");
        staticsEntity.events.add(entity);
    }

    @Override
    public void onFail(int code, String msg, String codeId) {
        //如果codeId为空，则不回调
        if (TextUtils.isEmpty(codeId)) {
            return;
        }
        BusLogUtils.i("混合插屏错误 code " + code + " msg " + msg + " codeId " + codeId);
        if (null != callback) {
            if (null != msg && msg.length() > 50) {
                msg = msg.substring(0, 49);
            }
            // Unlike notShowAd and callbackOnError, this is called on the caller's thread without
            // posting to the main thread.
            callback.onFail(code, msg, codeId);
        }
    }

    @Override
    public void onAdShow(String adId, int adType, String msgCode) {
        BusLogUtils.i("混合插屏广告显示" + adId + " id " + msgCode);
        // A home show records the time that MixInteractionAd.loadAd later compares against the
        // interval.
        if (null != config && config.isHome) {
            BusSpUtils.getInstance().setLong("cache_home_inter_last_show", System.currentTimeMillis());
        }
        if (null != callback) {
            callback.onAdShow(adId, adType, msgCode);
        }
    }

    @Override
    public void onAdClick(String adType, String msgCode) {
        // Counts the click toward the cap that loadAd checks through exceedMaxClickCnt.
        AdClickHelper.onAdClick();
        if (null != callback) {
            callback.onAdClick(adType, msgCode);
        }
        // Builds a click event whose extra field is a JSON object holding ad_type. The gm and
        // topOn firm and id keys are added only when non-empty.
        Map<String, String> map = new HashMap<>();
        map.put(StaticsConstants.API, StaticsConstants.ACTION_CLICK);
        map.put(StaticsConstants.EVENT_NAME, config.adName);
        map.put(StaticsConstants.AD_ID, msgCode);
        map.put(StaticsConstants.AD_FIRM, adType);
        Map<String, String> typeMap = new HashMap<>();
        typeMap.put("ad_type", showAdType);
        String jsonStr = BusJsonUtils.toJson(typeMap);
        map.put(StaticsConstants.EXTRA_NAME, jsonStr);
        if (!TextUtils.isEmpty(gmAdvertise)) {
            map.put(StaticsConstants.AD_FIRM_GM, gmAdvertise);
        }
        if (!TextUtils.isEmpty(gmCodeId)) {
            map.put(StaticsConstants.AD_ID_GM, gmCodeId);
        }
        if (!TextUtils.isEmpty(topOnAdvertise)) {
            map.put(StaticsConstants.AD_FIRM_TOP_ON, topOnAdvertise);
        }
        if (!TextUtils.isEmpty(topOnCodeId)) {
            map.put(StaticsConstants.AD_ID_TOP_ON, topOnCodeId);
        }
        StaticsHelper.sendEvent(map);
    }

    /**
     * Stores the list shared with MixInteractionAd.loadAd, which removes groups from it, and
     * resets the group counter to 1.
     */
    public void setItems(AdConfigEntity adConfigEntity, List<AdConfigEntity.AdConfigItem> items) {
        currentGroup = 1;
        this.items = items;
        this.adConfigEntity = adConfigEntity;

        // A null or empty list goes to onError with -123; with no items that error goes straight
        // to the app.
        if (null == items || items.isEmpty()) {
            onError(-123, "混合插屏数据集合为空", "");
        }
    }

    @Override
    public void onClickAdClose(String codeId) {
        if (null != callback) {
            callback.onClickAdClose(codeId);
        }
    }
}
