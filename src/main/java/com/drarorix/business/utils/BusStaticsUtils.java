/*
 * Builds analytics event maps for ad loading, filtering and clicks, and hands each one to
 * StaticsHelper.sendEvent. The load-process reports wrap a StaticsEntity as JSON under a "process"
 * key in the extra field, then copy its non-empty firm, name, type and id fields into top-level
 * keys. onAdLoadEnd first works out timing figures on the entity itself and then serializes it.
 * The TopOn and GM variants serialize the result of cloneSelf() after adding a "load_ad_show"
 * event to it, and mark the report as a reissue. Click and filter reports are flat maps built
 * straight from the arguments.
 */
package com.drarorix.business.utils;

import android.text.TextUtils;

import com.drarorix.business.constant.StaticsConstants;
import com.drarorix.business.entity.AdLogFilterEntity;
import com.drarorix.business.entity.StaticsEntity;

import com.drarorix.statics.StaticsHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusStaticsUtils {
    /**
     * Sends the load-process report with isRefresh set to true and without the GM, TopOn or
     * bidding keys. Any exception, including the NullPointerException from a null entity, is
     * caught and printed, so nothing is sent in that case.
     */
    public static void sendMixCpRefresh(StaticsEntity staticsEntity) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put(StaticsConstants.API, StaticsConstants.ACTION_AD_LOAD_PROCESS);
            Map<String, StaticsEntity> staticsEntityMap = new HashMap<>();
            staticsEntityMap.put("process", staticsEntity);
            map.put(StaticsConstants.EXTRA_NAME, BusJsonUtils.toJson(staticsEntityMap));

            // TextUtils.isEmpty treats null and "" alike, so missing fields are left out of the
            // map instead of being sent as empty values.
            if (!TextUtils.isEmpty(staticsEntity.advertise)) {
                map.put(StaticsConstants.AD_FIRM, staticsEntity.advertise);
            }

            if (!TextUtils.isEmpty(staticsEntity.adName)) {
                map.put(StaticsConstants.EVENT_NAME, staticsEntity.adName);
            }
            if (!TextUtils.isEmpty(staticsEntity.adType)) {
                map.put("adType", staticsEntity.adType);
            }
            if (!TextUtils.isEmpty(staticsEntity.codeId)) {
                map.put(StaticsConstants.AD_ID, staticsEntity.codeId);
            }
            map.put("isRefresh", "true");
            StaticsHelper.sendEvent(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes consume, adConsume and adResultConsume back onto the caller's entity, logs it, and
     * then sends the full report, which includes the GM, TopOn and bidding keys. A null entity
     * still produces an event that carries only the API key and the extra key.
     */
    public static void onAdLoadEnd(StaticsEntity staticsEntity) {
        if (staticsEntity != null) {
            List<StaticsEntity.EventEntity> eventEntityList = staticsEntity.events;
            if (eventEntityList != null) {
                try {
                    int lastCount = eventEntityList.size();
                    // consume is derived only when there are at least two events and no positive
                    // value has been set. It is the last happenTime minus the first: events at
                    // 1000 and 3500 give 2500.
                    if (lastCount > 1) {
                        if (staticsEntity.consume <= 0) {
                            staticsEntity.consume = staticsEntity.events.get(lastCount - 1).happenTime - staticsEntity.events.get(0).happenTime;
                        }
                    }
                    // A null adName throws here. The catch below swallows it, which skips
                    // adConsume and the failure bucket, but the report is still logged and sent.
                    if (staticsEntity.adName.contains("open")) {
                        // Leave the first positive wait time out of the splash ad's consume
                        long waitTime = 0;
                        for (StaticsEntity.EventEntity event : staticsEntity.events) {
                            if (event.waitTime > 0) {
                                waitTime = event.waitTime;
                                break;
                            }
                        }
                        // Example: a consume of 2500 with a wait of 800 becomes 1700, and
                        // getRange(1700) gives 2, so the value is range_show_success_2.
                        if (waitTime > 0) {
                            staticsEntity.consume -= waitTime;
                            staticsEntity.adResultConsume = "range_show_success_" + ConsumeUtils.getRange(staticsEntity.consume);
                        }
                    }
                    // Uses consume after any wait-time subtraction, so for open ads adConsume also
                    // leaves out the wait.
                    staticsEntity.adConsume = staticsEntity.consume - staticsEntity.loadAdTime;
                    // The failure bucket is set only on timeout and only when the open-ad branch
                    // has not already set a success bucket. Example: a consume of 5200 gives
                    // range_show_fail_6.
                    if (staticsEntity.isOutTime && TextUtils.isEmpty(staticsEntity.adResultConsume)) {
                        staticsEntity.adResultConsume = "range_show_fail_" + ConsumeUtils.getRange(staticsEntity.consume);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The log line holds the bare entity, while the sent extra field wraps it under "process".
        String value = BusJsonUtils.toJson(staticsEntity);
        BusLogUtils.ig(value);
        Map<String, String> map = new HashMap<>();
        map.put(StaticsConstants.API, StaticsConstants.ACTION_AD_LOAD_PROCESS);
        Map<String, StaticsEntity> staticsEntityMap = new HashMap<>();
        staticsEntityMap.put("process", staticsEntity);
        map.put(StaticsConstants.EXTRA_NAME, BusJsonUtils.toJson(staticsEntityMap));

        // This second null check is needed because the timing block above is skipped for null, but
        // this code still runs.
        if (staticsEntity != null) {
            if (!TextUtils.isEmpty(staticsEntity.advertise)) {
                map.put(StaticsConstants.AD_FIRM, staticsEntity.advertise);
            }

            if (!TextUtils.isEmpty(staticsEntity.adName)) {
                map.put(StaticsConstants.EVENT_NAME, staticsEntity.adName);
            }
            if (!TextUtils.isEmpty(staticsEntity.adType)) {
                map.put("adType", staticsEntity.adType);
            }
            if (!TextUtils.isEmpty(staticsEntity.codeId)) {
                map.put(StaticsConstants.AD_ID, staticsEntity.codeId);
            }

            if (!TextUtils.isEmpty(staticsEntity.gmadvertise)) {
                map.put(StaticsConstants.AD_FIRM_GM, staticsEntity.gmadvertise);
            }
            if (!TextUtils.isEmpty(staticsEntity.gmcodeId)) {
                map.put(StaticsConstants.AD_ID_GM, staticsEntity.gmcodeId);
            }
            if (!TextUtils.isEmpty(staticsEntity.topOnAdvertise)) {
                map.put(StaticsConstants.AD_FIRM_TOP_ON, staticsEntity.topOnAdvertise);
            }
            if (!TextUtils.isEmpty(staticsEntity.topOnCodeId)) {
                map.put(StaticsConstants.AD_ID_TOP_ON, staticsEntity.topOnCodeId);
            }

            if (!TextUtils.isEmpty(staticsEntity.biddingPrice)) {
                map.put(StaticsConstants.BIDDING_PRICE, staticsEntity.biddingPrice);
            }
        }
        StaticsHelper.sendEvent(map);
    }

    /**
     * Reports a TopOn load on the cloneSelf() copy, with a "load_ad_show" event carrying the TopOn
     * code id and advertiser added to its event list. It adds the TopOn keys but no GM keys, and
     * derives no timing figures. Exceptions, including one from a null entity, are caught and
     * printed.
     */
    public static void onAdLoadEndForTopOn(StaticsEntity topStaticsEntity) {
        try {
            StaticsEntity topOn = topStaticsEntity.cloneSelf();
            topOn.events.add(new StaticsEntity.EventEntity("load_ad_show", topOn.topOnCodeId, "").setAdvertise(topOn.topOnAdvertise));

            Map<String, String> map = new HashMap<>();
            map.put(StaticsConstants.API, StaticsConstants.ACTION_AD_LOAD_PROCESS);
            Map<String, StaticsEntity> staticsEntityMap = new HashMap<>();
            staticsEntityMap.put("process", topOn);
            map.put(StaticsConstants.EXTRA_NAME, BusJsonUtils.toJson(staticsEntityMap));

            if (!TextUtils.isEmpty(topOn.advertise)) {
                map.put(StaticsConstants.AD_FIRM, topOn.advertise);
            }

            if (!TextUtils.isEmpty(topOn.adName)) {
                map.put(StaticsConstants.EVENT_NAME, topOn.adName);
            }
            if (!TextUtils.isEmpty(topOn.adType)) {
                map.put("adType", topOn.adType);
            }
            if (!TextUtils.isEmpty(topOn.codeId)) {
                map.put(StaticsConstants.AD_ID, topOn.codeId);
            }
            if (!TextUtils.isEmpty(topOn.topOnAdvertise)) {
                map.put(StaticsConstants.AD_FIRM_TOP_ON, topOn.topOnAdvertise);
            }
            if (!TextUtils.isEmpty(topOn.topOnCodeId)) {
                map.put(StaticsConstants.AD_ID_TOP_ON, topOn.topOnCodeId);
            }

            if (!TextUtils.isEmpty(topOn.biddingPrice)) {
                map.put(StaticsConstants.BIDDING_PRICE, topOn.biddingPrice);
            }
            // onAdLoadEnd never sets reissue, so only these variant reports carry it.
            map.put("reissue", "true");
            StaticsHelper.sendEvent(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The GM counterpart of onAdLoadEndForTopOn. It uses gmcodeId and gmadvertise for the added
     * "load_ad_show" event, writes the GM keys instead of the TopOn keys, and also sends
     * reissue=true.
     */
    public static void onAdLoadEndForGm(StaticsEntity gmStaticsEntity) {
        try {
            StaticsEntity gmEntity = gmStaticsEntity.cloneSelf();
            gmEntity.events.add(new StaticsEntity.EventEntity("load_ad_show", gmEntity.gmcodeId, "").setAdvertise(gmEntity.gmadvertise));

            Map<String, String> map = new HashMap<>();
            map.put(StaticsConstants.API, StaticsConstants.ACTION_AD_LOAD_PROCESS);
            Map<String, StaticsEntity> staticsEntityMap = new HashMap<>();
            staticsEntityMap.put("process", gmEntity);
            map.put(StaticsConstants.EXTRA_NAME, BusJsonUtils.toJson(staticsEntityMap));

            if (!TextUtils.isEmpty(gmEntity.advertise)) {
                map.put(StaticsConstants.AD_FIRM, gmEntity.advertise);
            }

            if (!TextUtils.isEmpty(gmEntity.adName)) {
                map.put(StaticsConstants.EVENT_NAME, gmEntity.adName);
            }
            if (!TextUtils.isEmpty(gmEntity.adType)) {
                map.put("adType", gmEntity.adType);
            }
            if (!TextUtils.isEmpty(gmEntity.codeId)) {
                map.put(StaticsConstants.AD_ID, gmEntity.codeId);
            }

            if (!TextUtils.isEmpty(gmEntity.gmadvertise)) {
                map.put(StaticsConstants.AD_FIRM_GM, gmEntity.gmadvertise);
            }
            if (!TextUtils.isEmpty(gmEntity.gmcodeId)) {
                map.put(StaticsConstants.AD_ID_GM, gmEntity.gmcodeId);
            }

            if (!TextUtils.isEmpty(gmEntity.biddingPrice)) {
                map.put(StaticsConstants.BIDDING_PRICE, gmEntity.biddingPrice);
            }
            map.put("reissue", "true");
            StaticsHelper.sendEvent(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends nothing when the filter entity is null. Otherwise filterType is stored under the
     * ad-firm key and the entity's JSON under the extra key. codeId is put even when it is null or
     * empty.
     */
    public static void sendLogAndFilter(String filterType, String codeId, AdLogFilterEntity adFilterEntity) {
        if (adFilterEntity == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StaticsConstants.API, StaticsConstants.ACTION_LOG_FILTER);
        map.put(StaticsConstants.AD_ID, codeId);
        map.put(StaticsConstants.AD_FIRM, filterType);
        map.put(StaticsConstants.EXTRA_NAME, BusJsonUtils.toJson(adFilterEntity));
        StaticsHelper.sendEvent(map);
    }

    /**
     * All three values are put unconditionally, even when they are null or empty, unlike the
     * optional keys in the five-argument methods below.
     */
    public static void sendAdClick(String eventName, String codeId, String adType) {
        Map<String, String> map = new HashMap<>();
        map.put(StaticsConstants.API, StaticsConstants.ACTION_CLICK);
        map.put(StaticsConstants.EVENT_NAME, eventName);
        map.put(StaticsConstants.AD_ID, codeId);
        map.put(StaticsConstants.AD_FIRM, adType);
        StaticsHelper.sendEvent(map);
    }

    /**
     * The TopOn ids are added only when non-empty, so a click with no TopOn data looks the same as
     * one from the three-argument sendAdClick.
     */
    public static void sendAdClickTopOn(String eventName, String codeId, String adType, String topOnAdvertise, String topOnCodeId) {
        Map<String, String> map = new HashMap<>();
        map.put(StaticsConstants.API, StaticsConstants.ACTION_CLICK);
        map.put(StaticsConstants.EVENT_NAME, eventName);
        map.put(StaticsConstants.AD_ID, codeId);
        map.put(StaticsConstants.AD_FIRM, adType);
        if (!TextUtils.isEmpty(topOnAdvertise)) {
            map.put(StaticsConstants.AD_FIRM_TOP_ON, topOnAdvertise);
        }
        if (!TextUtils.isEmpty(topOnCodeId)) {
            map.put(StaticsConstants.AD_ID_TOP_ON, topOnCodeId);
        }
        StaticsHelper.sendEvent(map);
    }

    /**
     * Takes the same argument types as sendAdClickTopOn but writes the GM keys. The method name
     * alone decides which key set the last two ids go into.
     */
    public static void sendAdClick(String eventName, String codeId, String adType, String gmAdvertise, String gmCodeId) {
        Map<String, String> map = new HashMap<>();
        map.put(StaticsConstants.API, StaticsConstants.ACTION_CLICK);
        map.put(StaticsConstants.EVENT_NAME, eventName);
        map.put(StaticsConstants.AD_ID, codeId);
        map.put(StaticsConstants.AD_FIRM, adType);
        if (!TextUtils.isEmpty(gmAdvertise)) {
            map.put(StaticsConstants.AD_FIRM_GM, gmAdvertise);
        }
        if (!TextUtils.isEmpty(gmCodeId)) {
            map.put(StaticsConstants.AD_ID_GM, gmCodeId);
        }
        StaticsHelper.sendEvent(map);
    }
}
